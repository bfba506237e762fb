/*
 * Supplies four fixed rows, each inflated from the used-coupon item layout; binding sets nothing,
 * so every row shows the layout as inflated.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R

class UsedCouponAdapter : RecyclerView.Adapter<UsedCouponAdapter.RecyclerViewHolder>() {
    /**
     * The count is fixed at 4 and does not depend on any data.
     */
    override fun getItemCount(): Int = 4

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_used_coupon, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            itemView.apply {


            }

    
        }
    }

}
