/*
 * Shows a list of GroupRecordListItem rows, each with an avatar loaded through GlideUtils and a
 * tv_is_head label that is visible only on the first row; each holder looks up its item by adapter
 * position when it is bound.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.GroupRecordListItem
import cn.garberio.zlyj.utils.GlideUtils

import com.makeramen.roundedimageview.RoundedImageView

class GroupPersonnelAdapter(private val groupUserJoinList: List<GroupRecordListItem>) :
    RecyclerView.Adapter<GroupPersonnelAdapter.RecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder =
            LayoutInflater.from(parent.context).inflate(R.layout.item_group_personnel, parent, false)
        return RecyclerViewHolder(holder)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) = holder.bind(position)

    override fun getItemCount(): Int = groupUserJoinList.size

    inner class RecyclerViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val data = groupUserJoinList[position]
            // A null avatar clears the image explicitly, because a recycled holder would otherwise
            // keep the picture of the row it showed before.
            if (data.avatar == null) itemView.findViewById<RoundedImageView>(R.id.iv_user_header).setImageDrawable(null)
            data.avatar?.let {
                GlideUtils.loadImage(
                    itemView.context,
                    it,
                    itemView.findViewById<RoundedImageView>(R.id.iv_user_header)
                )
            }
            // Both branches set the visibility so that a view recycled from row 0 does not carry
            // its label onto a later row.
            if (position == 0) {
                itemView.findViewById<TextView>(R.id.tv_is_head).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tv_is_head).visibility = View.GONE
            }
        }
    }
}
