/*
 * Lists IntegralHistoryData entries as one sentence each, and falls back to a single empty-history
 * placeholder row when the list is empty. As in the expend list, the view type equals the list
 * size, so type 0 inflates the placeholder and skips binding. Each real row hides the user head
 * image and the current-integral view, leaving only the text line.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.IntegralHistoryData

import kotlinx.android.synthetic.main.item_integral_history.view.*

class IntegralHistoryAdapter(var historyList: List<IntegralHistoryData>) : RecyclerView.Adapter<IntegralHistoryAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if(historyList.size > 0){
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return if (viewType != 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_integral_history, parent, false)
            RecyclerViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_integral_history, parent, false)
            RecyclerViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // Returns 1 for an empty list so the placeholder row appears.
        return if (historyList.size > 0) historyList.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        return historyList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            with(itemView) {
                val data = historyList[position]


                // Both views are hidden on every bind, so rows never show them whatever the layout
                // sets.
                iv_user_head.visibility = View.GONE
                tv_integral_now.visibility = View.GONE

                // Joins the description with the point change; for example, a description X with
                // changePoint 5 reads "X,获取5积分".
                tv_invite_success_get_integral_value.text = data.des + ",获取"+data.changePoint+"积分"

            }
        }
    }



}
