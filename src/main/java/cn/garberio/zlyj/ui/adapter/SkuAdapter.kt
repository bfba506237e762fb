/*
 * Shows package SKU options as selectable rows and marks at most one of them as selected through
 * selectPosition. A tap stores the row as selected, redraws every row so the old mark clears, and
 * then tells the listener the tapped index. setOnItemClickListener must be called before any row
 * is tapped.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.PackageSkusItem

class SkuAdapter(var skus: List<PackageSkusItem>, var selectPosition: Int) :
    RecyclerView.Adapter<SkuAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (skus.size > 0) {
            holder.bind(position)
            holder.itemView.setOnClickListener {
                // For example, with selectPosition 0, tapping row 2 sets it to 2, rebinds all rows
                // so only row 2's text view is selected, and then reports 2 to the listener.
                setPosition(position)
                mOnItemItemClickListener!!.onClick(position)
            }
            val itemView = holder.itemView
            // This is set on every bind, so a recycled row loses any mark left from the row it
            // showed before.
            itemView.findViewById<TextView>(R.id.tv_second_sku).isSelected = selectPosition == position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sku_second, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return skus.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val itemView = itemView
            val item = skus[position]
            itemView.findViewById<TextView>(R.id.tv_second_sku).text = item.attrsNames
        }
    }

    var mOnItemItemClickListener: OnItemItemClickListener? = null

    interface OnItemItemClickListener {
        fun onClick(position: Int)
    }

    fun setOnItemClickListener(mOnItemItemClickListener: OnItemItemClickListener) {
        this.mOnItemItemClickListener = mOnItemItemClickListener
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which is what moves the selected mark from
     * the old row to the new one.
     */
    fun setPosition(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }
}
