/*
 * Binds successful bargain records to rows of the cut_history layout, one row per entry in
 * cutHistoryList. onCreateViewHolder inflates a row, and onBindViewHolder passes the position to
 * the inner holder. The holder reads the record from the adapter's shared list and fills in the
 * avatar, the nickname, a fixed label and the formatted bargained price.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.BargainSuccessRecordData

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.cut_history.view.*

class CutHistoryAdapter(
    var cutHistoryList: MutableList<BargainSuccessRecordData>
) : RecyclerView.Adapter<CutHistoryAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // getItemCount reports the list size, so a position passed here stays in range while the
        // list is unchanged.
        if (cutHistoryList.size>0) holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.cut_history, parent, false)
        return RecyclerViewHolder(view)
    }


    override fun getItemCount(): Int = cutHistoryList.size

    inner class RecyclerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val cutHistoryData = cutHistoryList[position]
            // Glide shows the user_head mipmap until the avatar loads, and also shows it if no
            // avatar loads.
            Glide.with(itemView.context).load(cutHistoryData.bargainUserAvatar)
                .placeholder(R.mipmap.user_head)
                .into(itemView.iv_user_head)

            itemView.tv_user_name.text = cutHistoryData.bargainUserNickname
            itemView.tv_cut_text.text = "砍价成功"
            itemView.tv_cutted_num.text =
                String.format(itemView.context.getString(R.string.cutted_num), cutHistoryData.bargainedPrice)


        }

    }

}
