/*
 * Shows a RecyclerView list of IntegralHistoryData entries, or one empty-history placeholder row
 * when the list is empty. getItemCount, getItemViewType and onCreateViewHolder work as a set: the
 * view type is the list size, so zero picks the placeholder layout and any positive count picks
 * the entry layout. onBindViewHolder binds rows only when entries exist, because the placeholder
 * layout has no entry views to fill.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.IntegralHistoryData
import cn.garberio.zlyj.utils.DateFormatter

import kotlinx.android.synthetic.main.item_integral_expend.view.*

/**
 * Desc: 积分消耗
 *
 */
class IntegralExpendAdapter(var expendList: List<IntegralHistoryData>,
                            var type: Int = 0) : RecyclerView.Adapter<IntegralExpendAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if(expendList.size > 0){
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return if (viewType != 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_integral_expend, parent, false)
            RecyclerViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_integral_history, parent, false)
            RecyclerViewHolder(view)
        }
    }

    // An empty list still reports one row, so the placeholder is drawn.
    override fun getItemCount(): Int {
        return if (expendList.size > 0) expendList.size else 1
    }

    // Every position gets the same type; for example, 3 entries give type 3 and the entry layout,
    // while 0 entries give type 0 and the placeholder.
    override fun getItemViewType(position: Int): Int {
        return expendList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            with(itemView) {
                val data = expendList[position]

                tv_content.text = data.des

                // updateAt must be non-null here, or the !! throws while the row binds.
                tv_time.text = DateFormatter.getLongTime(data.updateAt!!)

                tv_content.text = data.des

                // With type 0 the row shows the point change; any other type value shows the money
                // change.
                if(type == 0){
                    tv_money.text = data.changePoint.toString()
                }else{
                    tv_money.text = data.changeMoney.toString()
                }

            }
        }
    }

}
