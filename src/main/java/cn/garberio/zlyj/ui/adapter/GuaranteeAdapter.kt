/*
 * Lists GuaranteesItem entries, binding each item's title, tag and desc into three text views of
 * item_guarantee. The list is a public var read at bind time, so after it is replaced the adapter
 * must be notified before the RecyclerView shows the change.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.GuaranteesItem

class GuaranteeAdapter(var guaranteeList : List<GuaranteesItem>) : RecyclerView.Adapter<GuaranteeAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) = holder.bind(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_guarantee, parent, false)
        return RecyclerViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return guaranteeList.size
    }


    inner class RecyclerViewHolder (itemView: View) :  RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            // Every field is assigned on each bind, so a recycled row carries nothing over from
            // its previous item.
            val data = guaranteeList[position]
            itemView.findViewById<TextView>(R.id.tv_guarantee_title).text = data.title
            itemView.findViewById<TextView>(R.id.tv_guarantee_tag).text = data.tag
            itemView.findViewById<TextView>(R.id.tv_guarantee_des).text = data.desc
        }
    }
}
