/*
 * Shows invited users in a RecyclerView, one row per InviteUserSubVo from the list passed to the
 * constructor. onCreateViewHolder inflates item_my_invite. onBindViewHolder passes the position to
 * the holder's bind, which reads that entry from the adapter's inviteList and fills in the avatar,
 * nickname, phone, invite time and status tags. getItemCount and bind both read the same list, so
 * a position reported by the count must still be a valid index when bind runs.
 */
package cn.garberio.zlyj.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.InviteUserSubVo
import cn.garberio.zlyj.utils.DateFormatter

import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_my_invite.view.*

class MyInviteAdapter constructor(var inviteList:ArrayList<InviteUserSubVo>):RecyclerView.Adapter<MyInviteAdapter.RecyclerViewHolder>() {



    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // With an empty list getItemCount is 0, so no row is bound at all.
        if (inviteList.size > 0){


            holder.bind(position)


        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_invite,parent,false)
        return RecyclerViewHolder(view)
    }


    override fun getItemCount(): Int {

        return inviteList.size
    }

    // Declared inner so bind can index the adapter's inviteList directly by position.
    inner class RecyclerViewHolder constructor(itemView:View):RecyclerView.ViewHolder(itemView){

        @SuppressLint("SetTextI18n")
        fun bind(position: Int){

            itemView.apply {
                val vo = inviteList[position]

                // Glide shows the user_head image while the avatar is loading.
                Glide.with(iv_user_head).load(vo.avatar).placeholder(R.mipmap.user_head).into(iv_user_head)
                tv_user_name.text = vo.nickname
                txt_phone.text = vo.phone.toString()
                // createAt is required here, because the !! assertion throws when it is null; the
                // long timestamp is formatted by DateFormatter.getLongTime.
                tv_invite_time.text = DateFormatter.getLongTime(vo.createAt!!)
                // All five level tags are hidden first so a recycled row never keeps a tag from
                // its previous item; a null level, or a level outside 0 to 4, leaves them all
                // hidden.
                listOf(tv_status_tab, tv_status_tab2, tv_status_tab3, tv_status_tab4, tv_status_tab5).forEach { it.visibility = View.GONE }
                if (vo.level != null) {
                    // Each level from 0 to 4 shows exactly one tag, in order: level 0 shows the
                    // first tag, level 2 the third, level 4 the fifth.
                    when (vo.level) {
                        0 -> {
                            tv_status_tab.visibility = View.VISIBLE
                            tv_status_tab2.visibility = View.GONE
                            tv_status_tab3.visibility = View.GONE
                            tv_status_tab4.visibility = View.GONE
                            tv_status_tab5.visibility = View.GONE
                        }
                        1 -> {
                            tv_status_tab.visibility = View.GONE
                            tv_status_tab2.visibility = View.VISIBLE
                            tv_status_tab3.visibility = View.GONE
                            tv_status_tab4.visibility = View.GONE
                            tv_status_tab5.visibility = View.GONE
                        }
                        2 -> {
                            tv_status_tab.visibility = View.GONE
                            tv_status_tab2.visibility = View.GONE
                            tv_status_tab3.visibility = View.VISIBLE
                            tv_status_tab4.visibility = View.GONE
                            tv_status_tab5.visibility = View.GONE
                        }
                        3 -> {
                            tv_status_tab.visibility = View.GONE
                            tv_status_tab2.visibility = View.GONE
                            tv_status_tab3.visibility = View.GONE
                            tv_status_tab4.visibility = View.VISIBLE
                            tv_status_tab5.visibility = View.GONE
                        }
                        4 -> {
                            tv_status_tab.visibility = View.GONE
                            tv_status_tab2.visibility = View.GONE
                            tv_status_tab3.visibility = View.GONE
                            tv_status_tab4.visibility = View.GONE
                            tv_status_tab5.visibility = View.VISIBLE
                        }
                    }
                }
                // The sixth tag does not depend on level: a managerStatus of 3 or 4 shows it, and
                // any other value hides it.
                when (vo.managerStatus) {
                    3 -> tv_status_tab6.visibility = View.VISIBLE
                    4 -> tv_status_tab6.visibility = View.VISIBLE
                    else -> tv_status_tab6.visibility = View.GONE
                }

            }

        }

    }
}
