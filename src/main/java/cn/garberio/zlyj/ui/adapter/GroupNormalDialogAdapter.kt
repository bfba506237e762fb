/*
 * Shows one avatar cell per group record in a dialog, reusing the cell layout of the member
 * dialog. Every record is shown, with no cap, and each avatar is passed to Glide as is, without
 * the fallback image the member adapters use.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.GroupRecordItem

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

class GroupNormalDialogAdapter(var groupList: List<GroupRecordItem>) :
    RecyclerView.Adapter<GroupNormalDialogAdapter.RecyclerViewHolder>() {
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            itemView.apply {

                val item = groupList[position]
                Glide.with(context)
                    .load(item.avatar)
                    .into(findViewById<RoundedImageView>(R.id.iv_member_head))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (groupList.size > 0)
            holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_group_member_head_dialog, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The item count is the full record list size, so an empty list shows nothing and bind is
        // never called.
        return groupList.size
    }
}
