/*
 * Lists balance history records from detailList in item_topup_detail rows. The constructor's type
 * decides which figures each row shows. Type 0 shows the point change with a plus sign and hides
 * the balance. Any other value shows the money change and the current money balance.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.IntegralHistoryData
import cn.garberio.zlyj.utils.DateFormatter

import kotlinx.android.synthetic.main.item_topup_detail.view.*

class TopupDetailAdapter(var detailList : List<IntegralHistoryData>, var type : Int = 0) : RecyclerView.Adapter<TopupDetailAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (detailList.size>0) holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_topup_detail, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return detailList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            itemView.run {
                val topupDetail = detailList[position]
                // updateAt must be non-null, or binding throws before any text on the row is set.
                tv_time.text = DateFormatter.getLongTime2(topupDetail.updateAt!!)
                prepaid_success.text = topupDetail.des
                if (type == 0) {
                    tv_in_money.text = "+ ${topupDetail.changePoint}"
                    tv_balance.text = "￥${topupDetail.currentPoint}"
                    // INVISIBLE, unlike GONE, keeps the balance's space in the layout. The point
                    // balance written just above is therefore never seen.
                    tv_balance.visibility = View.INVISIBLE
                } else {
                    tv_in_money.text = "￥${topupDetail.changeMoney}"
                    tv_balance.text = "￥${topupDetail.currentMoney}"
                }
            }
        }
    }
}
