/*
 * Shows a manager's bill records, or a single empty_item placeholder row when there are none. The
 * view type is the list size, so 0 inflates the placeholder and binding is skipped, while any
 * positive count inflates the bill row. The type argument picks how every row reads: type 0 shows
 * income, and type 1 shows a withdrawal request that opens its detail screen when tapped.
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
import cn.garberio.zlyj.pojo.ManagerBilData
import cn.garberio.zlyj.ui.activity.WithdrawalDetailsActivity
import cn.garberio.zlyj.utils.DateFormatter

import kotlinx.android.synthetic.main.item_manager_bil.view.*

class ManagerBilAdapter(val bilList: List<ManagerBilData>,
                        var type: Int = 0,
                        val managerType: Int = 0) : RecyclerView.Adapter<ManagerBilAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if(bilList.isNotEmpty()){
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return if (viewType != 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_manager_bil, parent, false)
            RecyclerViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_item, parent, false)
            RecyclerViewHolder(view)
        }
    }

    // For example, 0 records give type 0 and the empty_item layout; 4 records give type 4 and the
    // bill layout.
    override fun getItemViewType(position: Int): Int {
        return bilList.size
    }

    // The extra placeholder row exists only when the list is empty; onBindViewHolder leaves it
    // unbound.
    override fun getItemCount(): Int {
        if (bilList.isEmpty()){
            return 1
        }
        return bilList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            with(itemView) {

                val data = bilList[position]

                // createAt must be non-null, or the !! throws during binding.
                tv_bil_time.text = DateFormatter.getLongTime(data.createAt!!)

                // Any type value other than 0 or 1 fills only the time, so the description and
                // amount keep whatever the row already shows.
                when(type){
                    0->{
                        tv_bil_des.text = data.des
                        // Income is shown with a plus sign; for example, money 12.5 reads
                        // "+￥12.5".
                        tv_bil_money.text = "+￥"+data.money
                        tv_bil_money.setTextAppearance(R.style.Text14R)
                    }
                    1->{
                        tv_bil_des.text = "提现申请"
                        tv_bil_money.text = "-￥"+data.money
                        tv_bil_money.setTextAppearance(R.style.Text143)

                        // The listener covers the whole row, and the record is captured when the
                        // row binds.
                        this.setOnClickListener {
                            val bundle = Bundle()
                            bundle.putInt("managerType", managerType)
                            // id is read only when the row is tapped, so a null id throws at that
                            // moment rather than during binding.
                            bundle.putInt("withdraw_id", data.id!!)
                            // The Bundle carries managerType and withdraw_id to
                            // WithdrawalDetailsActivity, started from the row's own context.
                            startActivity(itemView.context as Activity, this, WithdrawalDetailsActivity::class.java, bundle)
                        }
                    }
                }

            }
        }
    }

}
