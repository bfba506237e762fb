/*
 * Shows a fixed two rows of the expired-coupon layout; bind sets nothing, so each row shows only
 * what the layout itself holds.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R

class ExpiredCouponAdapter: RecyclerView.Adapter<ExpiredCouponAdapter.RecyclerViewHolder>() {

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        fun bind(position: Int) {

            itemView.apply {

            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder  {
        return RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.item_expired_coupon,parent,false))
    }

    override fun getItemCount(): Int {
        // The count is constant because the adapter holds no data.
        return 2
    }
}
