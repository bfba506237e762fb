/*
 * Binds recommendation-history records into item_recommend_history rows, each with a time, a
 * description and a status label. The constructor's type flag applies to every row and picks
 * whether the description uses product fields or company fields. Each record's own status picks
 * the label text and its text style.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.RecommendHistoryList
import cn.garberio.zlyj.utils.DateFormatter

/**
 * type is a var read on every bind, so changing it only affects rows bound afterwards, for example
 * after a notify call.
 */
class RecommendHistoryAdapter(val historyList : List<RecommendHistoryList>, var type : Int) : RecyclerView.Adapter<RecommendHistoryAdapter.RecyclerViewHolder>(){

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recommend_history, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    inner class RecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(position: Int) {
            val data = historyList[position]
            // createAt is force-unwrapped, so a record with a null creation time throws when its
            // row is bound.
            itemView.findViewById<TextView>(R.id.tv_recommend_time).text = DateFormatter.getLongTime2(data.createAt!!)

            // A type other than 0 or 1 sets no description, so a recycled row keeps the text it
            // showed for an earlier record.
            when (type) {
                0 -> {
                    itemView.findViewById<TextView>(R.id.tv_recommend_history).text = "【推荐商品】${data.productName} ${data.productBrand}"
                }
                1 -> {
                    itemView.findViewById<TextView>(R.id.tv_recommend_history).text = "【推荐商家】${data.companyName} ${data.businessScope}"
                }
            }

            // Statuses other than 0, 1 and 2 likewise set neither text nor style, so a recycled
            // view keeps its previous label and appearance.
            when (data.status) {
                0 -> {
                    itemView.findViewById<TextView>(R.id.tv_recommend_status).text = "待处理"
                    itemView.findViewById<TextView>(R.id.tv_recommend_status).setTextAppearance(R.style.Text149)
                }
                1 -> {
                    itemView.findViewById<TextView>(R.id.tv_recommend_status).text = "已采纳"
                    itemView.findViewById<TextView>(R.id.tv_recommend_status).setTextAppearance(R.style.Text14R)
                }
                2 -> {
                    itemView.findViewById<TextView>(R.id.tv_recommend_status).text = "未采纳"
                    itemView.findViewById<TextView>(R.id.tv_recommend_status).setTextAppearance(R.style.Text143)
                }
            }

        }
    }
}
