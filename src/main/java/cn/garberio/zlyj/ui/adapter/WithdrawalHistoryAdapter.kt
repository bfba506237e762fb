/*
 * Lists withdrawal records, each row showing its creation time, its amount with a yuan sign and a
 * status label. Rows read historyList by position at bind time. Tapping a row opens
 * WithdrawalDetailsActivity and passes the record id and the adapter's managerType in a Bundle.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.QueryManagerWithdrawData
import cn.garberio.zlyj.ui.activity.WithdrawalDetailsActivity
import cn.garberio.zlyj.utils.DateFormatter

import kotlinx.android.synthetic.main.item_withdrawal_history.view.*

class WithdrawalHistoryAdapter(val historyList: List<QueryManagerWithdrawData>,val managerType:Int) :
    RecyclerView.Adapter<WithdrawalHistoryAdapter.RecyclerViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            cn.garberio.zlyj.ui.adapter.WithdrawalHistoryAdapter.RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_withdrawal_history, parent, false)
        return RecyclerViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    override fun onBindViewHolder(holder: cn.garberio.zlyj.ui.adapter.WithdrawalHistoryAdapter.RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class RecyclerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            itemView.apply {
                val data = historyList[position]
                // createAt must not be null because the !! throws, and DateFormatter turns it into
                // the displayed time text.
                tv_withdrawal_history.text = DateFormatter.getLongTime(data.createAt!!)
                tv_withdrawal_money.text = "￥${data.money}"
                // Statuses 0, 1 and 2 map to the pending-review, withdrawn and rejected labels;
                // any other status leaves the label as it was.
                when(data.status){
                    0 ->{
                        tv_withdrawal_status.text = "待审核"
                    }
                    1 ->{
                        tv_withdrawal_status.text = "已提现"
                    }
                    2 ->{
                        tv_withdrawal_status.text = "未通过"
                    }
                }

                //点击跳转详情
                this@RecyclerViewHolder.itemView.setOnClickListener{
                    // Each bind sets a fresh listener that captures this row's data. The record id
                    // must not be null when the row is tapped, or the !! throws.
                    val bundle = Bundle()
                    bundle.putInt("withdraw_id",data.id!!)
                    bundle.putInt("managerType",managerType)
                    (itemView.context as Activity).startActivity(this@RecyclerViewHolder.itemView,
                        WithdrawalDetailsActivity::class.java,bundle)
                }

            }
        }
    }
}
