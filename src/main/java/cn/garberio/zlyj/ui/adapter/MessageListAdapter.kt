/*
 * Shows either merchant chat conversations or notices in a RecyclerView. A type of 1 selects
 * messageList, and any other value selects noticeList. When the chosen list is empty, getItemCount
 * and getItemViewType together reserve one placeholder row: the count becomes 1 and the view type
 * becomes 0, so onCreateViewHolder inflates the empty layout and bind leaves that row alone. Chat
 * rows show the avatar, name, unread badge and last-message preview, and tapping one opens
 * ChatActivity for that merchant. getItemCount, getItemViewType and bind all use !! on the chosen
 * list, so it must be non-null.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.ChatItemVo
import cn.garberio.zlyj.pojo.NoticeListData
import cn.garberio.zlyj.ui.activity.ChatActivity
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.MoshiUtil

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

class MessageListAdapter(var type:Int,
    var noticeList: List<NoticeListData>? = null,
    var messageList: List<ChatItemVo>?=null
) : RecyclerView.Adapter<MessageListAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
       // The placeholder row is the only source of viewType 0, because getItemViewType returns the
       // list size. Any other value, such as 3 for a three-item list, uses the row layout.
       val itemView = when(viewType){
           0-> LayoutInflater.from(parent.context).inflate(R.layout.empty_notice, parent, false)
            else-> LayoutInflater.from(parent.context).inflate(R.layout.item_message_list, parent, false)
        }
        return RecyclerViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return if(type==1) {
            // An empty list still reports one row so that the placeholder appears. For example, 0
            // chats gives a count of 1, and 5 chats gives 5.
            if (messageList!!.size > 0) messageList!!.size else 1
        }else{
            if(noticeList!!.size>0) noticeList!!.size else 1
        }
    }

    // An empty list yields view type 0, which selects the empty placeholder layout
    override fun getItemViewType(position: Int): Int {
        // Every row of a non-empty list gets the same type, equal to the list size, so all such
        // rows share the row layout.
        return if(type==1) messageList!!.size else noticeList!!.size
    }


    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int){
            itemView.apply {
                //通知消息适配
                if(type!=1){
                    // An empty list here means the row is the placeholder, so binding is skipped.
                    if(noticeList!!.size>0){
                        val data = noticeList!![position]
                        findViewById<TextView>(R.id.tv_user_name).text=data.title
                        findViewById<TextView>(R.id.tv_message_context).text=data.content
                        // This branch has no try, so a null updateAt throws here.
                        findViewById<TextView>(R.id.tv_message_time).text=DateFormatter.getShortTime3(data.updateAt!!)
                    }
                }else{
                    //用户聊天消息适配
                    if(messageList!!.size>0){
                        // The divider is hidden only on the last row, for example position 3 of 4
                        // items. The VISIBLE branch resets recycled views that last showed a final
                        // row.
                        if(position==messageList!!.size-1){
                            findViewById<View>(R.id.line).visibility= View.INVISIBLE
                        }else{
                            findViewById<View>(R.id.line).visibility= View.VISIBLE
                        }
                        val data = messageList!![position]
                        findViewById<RoundedImageView>(R.id.iv_user_head).run {
                            Glide.with(this)
                                .load(data.logo)
                                .placeholder(R.mipmap.ic_avatar_default)
                                .into(this)
                        }
                        findViewById<TextView>(R.id.tv_user_name).text=data.nickname

                        // The badge appears only for a positive count. A null or zero count hides
                        // it with INVISIBLE, which keeps its space in the layout.
                        if(data.unread!=null){
                            if(data.unread!!>0){
                                findViewById<TextView>(R.id.tv_message_count).apply {
                                    visibility= View.VISIBLE
                                    text = data.unread.toString()
                                }
                            }else{
                                findViewById<TextView>(R.id.tv_message_count).visibility= View.INVISIBLE
                            }

                        } else findViewById<TextView>(R.id.tv_message_count).visibility= View.INVISIBLE

                        // The try covers parsing lastMessage and the !! on lastMessage and
                        // lastMessageTime. On any failure, both texts are blanked so a recycled
                        // view does not keep another row's preview, and the same click listener is
                        // still attached.
                        try {
                            val item = MoshiUtil.ofMsgVo(data.lastMessage!!)
                            findViewById<TextView>(R.id.tv_message_context).text = item?.msg
                            findViewById<TextView>(R.id.tv_message_time).text = DateFormatter.getShortTime3(data.lastMessageTime!!)

                            // merchantId!! is evaluated only when the row is tapped, outside the
                            // try, so a null id throws at click time. The cast requires the row's
                            // context to be an Activity.
                            setOnClickListener {
                                val bundle = Bundle().apply {
                                    putInt("merchant_Id",data.merchantId!!)
                                    putString("merchant_name",data.nickname)
                                    putString("merchant_avatar",data.logo)
                                }
                                (context as Activity).startActivity(itemView, ChatActivity::class.java, bundle)
                            }

                        }catch (e:Exception){
                            findViewById<TextView>(R.id.tv_message_context).text = ""
                            findViewById<TextView>(R.id.tv_message_time).text = ""
                            setOnClickListener {
                                val bundle = Bundle().apply {
                                    putInt("merchant_Id",data.merchantId!!)
                                    putString("merchant_name",data.nickname)
                                    putString("merchant_avatar",data.logo)
                                }
                                (context as Activity).startActivity(itemView, ChatActivity::class.java, bundle)
                            }
                        }
                    }
                }
            }

        }
    }

}
