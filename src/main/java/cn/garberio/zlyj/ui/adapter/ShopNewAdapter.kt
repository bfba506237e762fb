/*
 * Fills a list with rows of the item_shop_new layout. The row count is fixed and bind sets no
 * data, so every row shows the layout as inflated.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R

class ShopNewAdapter : RecyclerView.Adapter<ShopNewAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shop_new, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count does not depend on any data, so the list always has exactly six rows.
        return 6
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val itemView = itemView
        }
    }

}
