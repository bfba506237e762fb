package cn.garberio.zlyj.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.core.GenApp
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.AudioMsgBody
import cn.garberio.zlyj.pojo.FileMsgBody
import cn.garberio.zlyj.pojo.ImageMsgBody
import cn.garberio.zlyj.pojo.Message
import cn.garberio.zlyj.pojo.MsgSendStatus
import cn.garberio.zlyj.pojo.MsgType
import cn.garberio.zlyj.pojo.OrderMsgBody
import cn.garberio.zlyj.pojo.ProductMsgBody
import cn.garberio.zlyj.pojo.TextMsgBody
import cn.garberio.zlyj.pojo.VideoMsgBody

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Chat bubbles. A message whose senderId is "right" is our own and is drawn on the right with the
 * user's avatar and its send state; any other sender is drawn on the left with targetAvatar.
 *
 * Every row uses item_chat and shows exactly one of its bubble views, chosen by msgType. The audio
 * bubble is registered as a child click, which ChatActivity answers by playing the sound.
 */
class ChatAdapter(private val chatContext: Context, data: MutableList<Message>) :
    BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_chat, data) {

    /**
     * Avatar of the other side (merchant or platform service), set by ChatActivity.
     */
    var targetAvatar: String = ""

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    override fun convert(helper: BaseViewHolder, item: Message) {
        val isRight = item.senderId == "right"

        bindTime(helper, item)
        bindSide(helper, isRight)
        bindStatus(helper, item, isRight)

        // Hide every bubble first; recycled rows may carry another type's bubble.
        helper.getView<View>(R.id.tv_chat_text).visibility = View.GONE
        helper.getView<View>(R.id.iv_chat_image).visibility = View.GONE
        helper.getView<View>(R.id.ll_chat_audio).visibility = View.GONE
        helper.getView<View>(R.id.ll_chat_product).visibility = View.GONE
        helper.getView<View>(R.id.ll_chat_order).visibility = View.GONE
        helper.getView<View>(R.id.tv_chat_file).visibility = View.GONE

        when (item.msgType) {
            MsgType.TEXT -> {
                val body = item.body as? TextMsgBody
                helper.getView<View>(R.id.tv_chat_text).visibility = View.VISIBLE
                helper.setText(R.id.tv_chat_text, body?.message ?: "")
            }
            MsgType.IMAGE -> {
                val body = item.body as? ImageMsgBody
                val ivImage = helper.getView<ImageView>(R.id.iv_chat_image)
                ivImage.visibility = View.VISIBLE
                Glide.with(chatContext).load(body?.thumbUrl).into(ivImage)
            }
            MsgType.AUDIO -> {
                val body = item.body as? AudioMsgBody
                helper.getView<View>(R.id.ll_chat_audio).visibility = View.VISIBLE
                // The still frame of the side's animation; ChatActivity swaps in the animation
                // while the sound plays.
                helper.setBackgroundRes(
                    R.id.ivAudio,
                    if (isRight) R.mipmap.audio_animation_list_right_3 else R.mipmap.audio_animation_list_left_3
                )
                helper.setText(R.id.tv_audio_duration, "${body?.duration ?: 0}\"")
                helper.addOnClickListener(R.id.ll_chat_audio)
            }
            MsgType.PRODUCT -> {
                val body = item.body as? ProductMsgBody
                helper.getView<View>(R.id.ll_chat_product).visibility = View.VISIBLE
                // A cover may list several comma-separated urls; the first one is shown.
                val cover = body?.cover?.split(",")?.get(0)
                Glide.with(chatContext).load(cover).into(helper.getView<ImageView>(R.id.iv_product_cover))
                helper.setText(R.id.tv_product_name, body?.name ?: "")
                helper.setText(R.id.tv_product_price, "¥ ${body?.price ?: ""}")
            }
            MsgType.ORDER -> {
                val body = item.body as? OrderMsgBody
                helper.getView<View>(R.id.ll_chat_order).visibility = View.VISIBLE
                helper.setText(R.id.tv_order_num, "订单号：${body?.orderNum ?: ""}")
                helper.setText(R.id.tv_order_price, "¥ ${body?.price ?: ""}")
                val rvItems = helper.getView<RecyclerView>(R.id.rv_order_items)
                if (rvItems.layoutManager == null) {
                    rvItems.layoutManager = LinearLayoutManager(chatContext)
                }
                rvItems.adapter = ChatOrderSubAdapter(ArrayList(body?.items ?: emptyList()))
            }
            MsgType.VIDEO -> {
                val body = item.body as? VideoMsgBody
                // The bubble shows the first frame that ChatActivity saved under extra.
                val ivImage = helper.getView<ImageView>(R.id.iv_chat_image)
                ivImage.visibility = View.VISIBLE
                Glide.with(chatContext).load(body?.extra).into(ivImage)
            }
            MsgType.FILE -> {
                val body = item.body as? FileMsgBody
                helper.getView<View>(R.id.tv_chat_file).visibility = View.VISIBLE
                helper.setText(R.id.tv_chat_file, "[文件] ${body?.displayName ?: ""}")
            }
            else -> {
                helper.getView<View>(R.id.tv_chat_file).visibility = View.VISIBLE
                helper.setText(R.id.tv_chat_file, "[暂不支持的消息]")
            }
        }
    }

    /**
     * The time line shows above the first message and above any message sent more than five
     * minutes after the one before it.
     */
    private fun bindTime(helper: BaseViewHolder, item: Message) {
        val tvTime = helper.getView<View>(R.id.tv_chat_time)
        val index = data.indexOfFirst { it === item }
        val time = sentTimeOf(item)
        val showTime = index <= 0 || time - sentTimeOf(data[index - 1]) > 5 * 60 * 1000L
        if (showTime && time > 0) {
            tvTime.visibility = View.VISIBLE
            helper.setText(R.id.tv_chat_time, timeFormat.format(Date(time)))
        } else {
            tvTime.visibility = View.GONE
        }
    }

    private fun bindSide(helper: BaseViewHolder, isRight: Boolean) {
        val ivLeft = helper.getView<ImageView>(R.id.iv_left_avatar)
        val ivRight = helper.getView<ImageView>(R.id.iv_right_avatar)
        val llContent = helper.getView<LinearLayout>(R.id.ll_chat_content)
        if (isRight) {
            ivLeft.visibility = View.INVISIBLE
            ivRight.visibility = View.VISIBLE
            llContent.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            Glide.with(chatContext)
                .load(GenApp.preferencesHelper.getStringConfig("user_avatar"))
                .placeholder(R.mipmap.user_head)
                .into(ivRight)
        } else {
            ivLeft.visibility = View.VISIBLE
            ivRight.visibility = View.INVISIBLE
            llContent.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            Glide.with(chatContext)
                .load(targetAvatar)
                .placeholder(R.mipmap.user_head)
                .into(ivLeft)
        }
    }

    /**
     * Only our own messages show a send state: a spinner while sending and a mark when it failed.
     */
    private fun bindStatus(helper: BaseViewHolder, item: Message, isRight: Boolean) {
        val sending = helper.getView<View>(R.id.pb_chat_sending)
        val failed = helper.getView<View>(R.id.iv_chat_failed)
        sending.visibility =
            if (isRight && item.sentStatus == MsgSendStatus.SENDING) View.VISIBLE else View.GONE
        failed.visibility =
            if (isRight && item.sentStatus == MsgSendStatus.FAILED) View.VISIBLE else View.GONE
    }

    private fun sentTimeOf(message: Message): Long {
        return (message.sentTime as Number?)?.toLong() ?: 0L
    }
}
