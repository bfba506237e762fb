/*
 * Fills a RecyclerView with the consumer rights open to the user, each row an icon, a title and a
 * description chosen by row position. getItemCount reads the stored user level on every call and
 * turns it into a row count, and bind fills rows 0 to 3 from fixed resources and strings. Level 1
 * shows only the first two rights and levels 2 to 4 show all four.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.core.GenApp
import cn.garberio.zlyj.R
import kotlinx.android.synthetic.main.item_consumer_rights.view.*

class ConsumerRightsAdapter(var level: Int) :
    RecyclerView.Adapter<ConsumerRightsAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsumerRightsAdapter.RecyclerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_consumer_rights, parent, false)

        return RecyclerViewHolder(view)
    }

    // The number of rights shown depends on the stored user level
    override fun getItemCount(): Int {
        // Replaces the constructor's level with the stored preference each time the count is
        // asked, so the value passed in does not decide how many rows appear.
        level = GenApp.preferencesHelper.getIntConfig("user_level")
        // For example, level 3 gives 4 rows, and a level of 0 or 5 gives an empty list.
        return when (level) {
            1 -> {
                2
            }
            2, 3, 4 -> {
                4
            }
            else -> 0
        }
    }

    inner class RecyclerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {


        fun bind(position: Int) {
            // A position above 3 would leave the row's views as inflated, but getItemCount never
            // returns more than 4.
            when (position) {
                0 -> {
                    itemView.iv_right_title.setImageResource(R.mipmap.value_added_consumption)
                    itemView.tv_right_title.text = "增值消费"
                    itemView.tv_right_content.text = "享有购物卡收益"
                }
                1 -> {
                    itemView.iv_right_title.setImageResource(R.mipmap.consumer_snap)
                    itemView.tv_right_title.text = "秒杀"
                    itemView.tv_right_content.text = "可参与低价秒杀"
                }
                2 ->{
                    itemView.iv_right_title.setImageResource(R.mipmap.consumer_group)
                    itemView.tv_right_title.text = "团购"
                    itemView.tv_right_content.text = "可参加多人团购"
                }
                3 ->{
                    itemView.iv_right_title.setImageResource(R.mipmap.lead_consumption)
                    itemView.tv_right_title.text = "前置消费"
                    itemView.tv_right_content.text = "提前购买新产品"
                }
            }
        }
    }

}
