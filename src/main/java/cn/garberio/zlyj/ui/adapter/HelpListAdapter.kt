/*
 * Shows RecordListItem entries as rows of avatar, nickname and bargained amount, and can cap the
 * list to its first two records. The context passed in, not the item view's own context, is used
 * for image loading and string formatting.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.RecordListItem
import cn.garberio.zlyj.utils.GlideUtils

import com.makeramen.roundedimageview.RoundedImageView

class HelpListAdapter(var context : Context ,var recordList : List<RecordListItem> , private var isShowAll: Boolean = true ) : RecyclerView.Adapter<HelpListAdapter.RecyclerViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder = LayoutInflater.from(parent.context).inflate(R.layout.item_evaluation, parent, false)
        return RecyclerViewHolder(holder)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (recordList.isNotEmpty()){
            holder.bind(position)
        }
    }

    override fun getItemCount(): Int {
        // With isShowAll false, the row count is min(size, 2): 5 records give 2 rows, 1 record
        // gives 1 row, and none gives 0.
        return if (isShowAll) {
            recordList.size
        }else {
            if (recordList.size >= 2) 2 else recordList.size
        }

    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val data = recordList[position]
            GlideUtils.loadImage(context, data.bargainUserAvatar, itemView.findViewById<RoundedImageView>(R.id.iv_user_head))
            itemView.findViewById<TextView>(R.id.tv_nick_name).text = data.bargainUserNickname
            // The price's toString() text is passed as the format argument, so number_of_bargain
            // must take a string placeholder for String.format to accept it.
            itemView.findViewById<TextView>(R.id.tv_bargain_amount).text = String.format(context.getString(R.string.number_of_bargain), data.bargainedPrice.toString())
        }
    }

}
