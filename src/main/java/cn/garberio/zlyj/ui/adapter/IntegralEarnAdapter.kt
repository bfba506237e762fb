/*
 * Lists point or money history records and shows a single empty-state row when there are none. For
 * an empty list getItemCount reports 1 and getItemViewType reports 0, and onCreateViewHolder maps
 * type 0 to the empty layout. onBindViewHolder then skips binding, so the empty row never reads
 * incomeList. The type field picks which amount column is displayed.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.IntegralHistoryData
import cn.garberio.zlyj.utils.DateFormatter

/**
 * type 0 shows changePoint, and any other value shows changeMoney.
 */
class IntegralEarnAdapter(var incomeList: List<IntegralHistoryData>, var type:Int=0) : RecyclerView.Adapter<IntegralEarnAdapter.RecyclerViewHolder>() {


    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (incomeList.isNotEmpty()) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        if (viewType != 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_integral_earn, parent, false)
            return RecyclerViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_integral_history, parent, false)
            return RecyclerViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return if (incomeList.isNotEmpty()) {
            incomeList.size
        } else {
            1
        }
    }

    /**
     * The view type is the list size, so every row shares one type: 5 records give type 5
     * everywhere, and only an empty list gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        return incomeList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            with(itemView) {
                val data = incomeList[position]

                // updateAt must be non-null or !! throws.
                findViewById<TextView>(R.id.tv_time).text = DateFormatter.getLongTime(data.updateAt!!)
                findViewById<TextView>(R.id.tv_content).text = data.des

                if(type==0) {
                    findViewById<TextView>(R.id.tv_money).text = data.changePoint.toString()
                }else{
                    findViewById<TextView>(R.id.tv_money).text = data.changeMoney.toString()
                }

            }
        }
    }
}
