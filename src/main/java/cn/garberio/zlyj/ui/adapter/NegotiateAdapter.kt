/*
 * Lists the history entries of a refund negotiation, one row per RefundsHistoryData, each with a
 * time, a description, the sender's avatar and a sender label chosen by the entry's source.
 * onCreateViewHolder inflates item_negotiate, and bind fills that layout from historys at the
 * bound position. The list is fixed at construction and is only read.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.RefundsHistoryData
import cn.garberio.zlyj.utils.DateFormatter

import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_negotiate.view.*

class NegotiateAdapter(val historys: List<RefundsHistoryData>) : RecyclerView.Adapter<NegotiateAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_negotiate, parent,false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return historys.size
    }
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            itemView.apply {
                val data = historys[position]

                // The time and description are written only when present; a null field leaves the
                // view's current text unchanged.
                data.updateAt?.let {
                    tv_user_time.text = DateFormatter.getLongTime2(data.updateAt!!)
                }

                data.des?.let {
                    tv_user_context.text = it
                }

                // Only the first avatar is shown when several are given
                data.avatar?.takeIf { it.isNotEmpty() }?.let {
                    // For "a.jpg,b.jpg" the split yields two parts and only "a.jpg" is loaded.
                    if (it.contains(",")){
                        val split = it.split(",")
                        Glide.with(context).load(split[0]).into(iv_user_head)
                    }else{
                        Glide.with(context).load(data.avatar).into(iv_user_head)
                    }
                }?:let {
                    iv_user_head.setImageResource(R.mipmap.user_head)
                }

                // Sources 0 to 3 each pick their own label prefix; any other value gets the same
                // label as source 2.
                when(data.source){
                    0 -> tv_user_name.text = "用户："
                    1 -> tv_user_name.text = "商家："
                    2 -> tv_user_name.text = "客服："
                    3 -> tv_user_name.text = "系统："
                    else -> tv_user_name.text = "客服："
                }



            }

        }

    }
}
