/*
 * Shows a row of member avatars for a group product, followed by one extra cell with a "more"
 * image that opens the full member dialog when clicked. getItemCount sets count to the number of
 * members plus one, capped at 14. bind reads that field to tell avatar cells from the last cell,
 * so bind relies on getItemCount having run first.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.GroupProductDetailData
import cn.garberio.zlyj.utils.ShowDialogIntegration

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

class GroupMemberAdapter(var groupList: GroupProductDetailData) :
    RecyclerView.Adapter<GroupMemberAdapter.RecyclerViewHolder>() {
    /**
     * Number of cells including the trailing "more" cell; only getItemCount writes it.
     */
    var count = 0

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            itemView.apply {
                if (position < count - 1) {
                    val item = groupList.groupUserJoinList!![position]
                    // Members without an avatar fall back to the default head image.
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
                // The last position always becomes the "more" cell, even when it would fit a real
                // member.
                if (position == count - 1) {

                    findViewById<RoundedImageView>(R.id.iv_member_head)
                        .setImageResource(R.mipmap.user_head_more)
                    setOnClickListener {
                        ShowDialogIntegration.showGroupMemberDialog(context,groupList)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_group_member_head, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        count = groupList.groupUserJoinList!!.size + 1
        if (count < 14){

        }else if (count == 14){

        }else if (count > 14){
            // With 20 members, count becomes 21 and is capped at 14, so positions 0 to 12 show
            // avatars and 13 shows the "more" cell; later members appear only in the dialog.
            count = 14
        }
        return count
    }
}
