/*
 * Lists the member avatars of a group product inside the member dialog, using the default head
 * image when a member has no avatar.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.GroupProductDetailData

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

class GroupMemberDialogAdapter(var groupList: GroupProductDetailData) :
    RecyclerView.Adapter<GroupMemberDialogAdapter.RecyclerViewHolder>() {
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            itemView.apply {
                    // Positions map straight to list indexes, with no extra "more" cell as in
                    // GroupMemberAdapter.
                    val item = groupList.groupUserJoinList!![position]
                    if (!item.avatar.isNullOrEmpty()) {
                        Glide.with(context)
                            .load(item.avatar)
                            .into(findViewById<RoundedImageView>(R.id.iv_member_head))
                    } else {
                        Glide.with(context)
                            .load(R.mipmap.user_head)
                            .into(findViewById<RoundedImageView>(R.id.iv_member_head))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // Binding is skipped when the member list is empty; groupUserJoinList must be non-null
        // here and in getItemCount.
        if (groupList.groupUserJoinList!!.size > 0)
            holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_group_member_head_dialog, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        // At most 50 avatars are shown, the first 50 in list order: 30 members give 30 cells and
        // 80 members give 50.
        return if (groupList.groupUserJoinList!!.size < 50) {
            groupList.groupUserJoinList!!.size
        } else {
            50
        }
    }
}
