/*
 * Shows city names as rows and draws the row whose position equals index in red with a red rounded
 * background, and every other row in dark text on white. Taps report the row's position through
 * itemClick. The adapter never changes index itself, so the caller must update index and rebind
 * rows for the highlight to move.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.extention.ofColor
import cn.garberio.zlyj.R

import java.util.ArrayList

class SelectCityItemAdapter(var list : ArrayList<String>, var index : Int, var itemClick : (Int) -> Unit ) : RecyclerView.Adapter<SelectCityItemAdapter.RecyclerViewHolder>(){

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_city, parent, false), itemClick)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class RecyclerViewHolder(view: View, var itemClick: (Int) -> Unit) : RecyclerView.ViewHolder(view) {

        fun bind(position: Int) {
            val city = list[position]
            itemView.findViewById<TextView>(R.id.tv_name).text = city

            // Both branches set colour and background because a recycled view would otherwise keep
            // another row's highlight.
            if (index == position) {
                itemView.findViewById<TextView>(R.id.tv_name).setTextColor(itemView.context.ofColor(R.color.red_home))
                itemView.findViewById<TextView>(R.id.tv_name).setBackgroundResource(R.drawable.shp_red_corner_5dp)
            } else {
                itemView.findViewById<TextView>(R.id.tv_name).setTextColor(itemView.context.ofColor(R.color.black_333))
                itemView.findViewById<TextView>(R.id.tv_name).setBackgroundResource(R.drawable.shp_white_corner_5dp)
            }

            // The listener captures the position from bind time, so rows must be rebound after
            // inserts or removals for itemClick to get current positions.
            itemView.setOnClickListener {
                itemClick.invoke(position)
            }

        }
    }
}
