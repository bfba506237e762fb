/*
 * Fills one item_delivery row for each entry of logisticsServicesList, showing each logistics
 * service's title in the tag view and its description below it.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.LogisticsServicesItem

import kotlinx.android.synthetic.main.item_delivery.view.*

class DeliveryAdapter(
    var logisticsServicesList: MutableList<LogisticsServicesItem>
) : RecyclerView.Adapter<DeliveryAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // Unlike the cut adapters, this one binds without checking for an empty list. It relies on
        // getItemCount matching the list size, so no position is out of range.
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_delivery, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int = logisticsServicesList.size


    inner class RecyclerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val logisticsServiceData = logisticsServicesList[position]
            itemView.tv_tag.text = logisticsServiceData.title
            itemView.desc.text = logisticsServiceData.desc
        }

    }

}
