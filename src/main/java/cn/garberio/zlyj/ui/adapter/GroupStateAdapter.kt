/*
 * Renders a fixed three-row table of group-buy tiers with hard-coded text: 1~100 people at
 * ￥200.00, 101~200 at ￥190.00 and 201~300 at ￥180.00. No data is passed in, and the row position
 * alone picks the tier. The first row is drawn highlighted, while the other two share a plain
 * style.
 */
package cn.garberio.zlyj.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R

class GroupStateAdapter: RecyclerView.Adapter<GroupStateAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) = holder.bind(position)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_group_state, parent, false)
        return RecyclerViewHolder(itemView)
    }

    /**
     * The count is fixed at 3, matching the three branches in bind; a position outside 0..2 would
     * match no branch and leave the view as inflated or recycled.
     */
    override fun getItemCount(): Int {
        return 3
    }

    inner class RecyclerViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        /**
         * The suppressed lint checks cover the color resource lookup and the literal label text
         * set below.
         */
        @SuppressLint("ResourceAsColor", "SetTextI18n")
        fun bind(position: Int) {
            when(position){
                // Row 0 is the highlighted tier, with a pink_100 background, the red_point marker
                // and the Text14R style on both labels.
                0 -> {
                    itemView.findViewById<RelativeLayout>(R.id.rl_state_group_item).setBackgroundColor(itemView.resources.getColor(R.color.pink_100))
                    itemView.findViewById<TextView>(R.id.tv_state_point).background = itemView.context.getDrawable(R.drawable.red_point)
                    // The one-argument setTextAppearance(int) needs API 23 or later.
                    itemView.findViewById<TextView>(R.id.tv_state_person_numeber).setTextAppearance(R.style.Text14R)
                    itemView.findViewById<TextView>(R.id.tv_state_group_price).setTextAppearance(R.style.Text14R)
                    itemView.findViewById<TextView>(R.id.tv_state_person_numeber).text = "人数满足：1~100人"
                    itemView.findViewById<TextView>(R.id.tv_state_group_price).text = "团购价格：￥200.00"
                }
                // Rows 1 and 2 use a white background, grey_point and Text149. Every branch sets
                // the background, marker, both styles and both texts, so a recycled holder never
                // keeps row 0's highlight.
                1 ->{
                    itemView.findViewById<RelativeLayout>(R.id.rl_state_group_item).setBackgroundColor(itemView.resources.getColor(R.color.white))
                    itemView.findViewById<TextView>(R.id.tv_state_point).background = itemView.context.getDrawable(R.drawable.grey_point)
                    itemView.findViewById<TextView>(R.id.tv_state_person_numeber).setTextAppearance(R.style.Text149)
                    itemView.findViewById<TextView>(R.id.tv_state_group_price).setTextAppearance(R.style.Text149)
                    itemView.findViewById<TextView>(R.id.tv_state_person_numeber).text = "人数满足：101~200人"
                    itemView.findViewById<TextView>(R.id.tv_state_group_price).text = "团购价格：￥190.00"
                }
                2 ->{
                    itemView.findViewById<RelativeLayout>(R.id.rl_state_group_item).setBackgroundColor(itemView.resources.getColor(R.color.white))
                    itemView.findViewById<TextView>(R.id.tv_state_point).background = itemView.context.getDrawable(R.drawable.grey_point)
                    itemView.findViewById<TextView>(R.id.tv_state_person_numeber).setTextAppearance(R.style.Text149)
                    itemView.findViewById<TextView>(R.id.tv_state_group_price).setTextAppearance(R.style.Text149)
                    itemView.findViewById<TextView>(R.id.tv_state_person_numeber).text = "人数满足：201~300人"
                    itemView.findViewById<TextView>(R.id.tv_state_group_price).text = "团购价格：￥180.00"
                }
            }
        }
    }
}
