/*
 * Runs a one-to-one chat screen that shows text, image, product, order and audio messages in a
 * ChatAdapter list and lets the user send new ones. initViews reads the merchant and optional
 * product data from the intent extras, builds the list, then starts the presenter chain:
 * createFirstChat yields chatId, then updateChat and fetchChatHistory use it. A live session from
 * updateChat fills publishTopic, sessionId and toId, and every outgoing VO needs them. Outgoing
 * messages are added locally as SENDING, switched to SENT on a timer, and then either published
 * over MQTT or passed to the presenter's leave-message calls when publishTopic is still empty.
 * Incoming MQTT payloads arrive through EventBus as JSON strings and are appended as received
 * messages.
 */
package cn.garberio.zlyj.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.mqtt.Mqtt
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.model.form.ChatHistoryData
import cn.garberio.zlyj.pojo.AudioMsgBody
import cn.garberio.zlyj.pojo.ChatItemVo
import cn.garberio.zlyj.pojo.ChatVo
import cn.garberio.zlyj.pojo.FileMsgBody
import cn.garberio.zlyj.pojo.ImageMsgBody
import cn.garberio.zlyj.pojo.Message
import cn.garberio.zlyj.pojo.MsgArrivedVo
import cn.garberio.zlyj.pojo.MsgOrderBody
import cn.garberio.zlyj.pojo.MsgOrderItem
import cn.garberio.zlyj.pojo.MsgOrderVo
import cn.garberio.zlyj.pojo.MsgProductVo
import cn.garberio.zlyj.pojo.MsgSendStatus
import cn.garberio.zlyj.pojo.MsgTextBody
import cn.garberio.zlyj.pojo.MsgTextVo
import cn.garberio.zlyj.pojo.MsgType
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.pojo.OrderMsgBody
import cn.garberio.zlyj.pojo.ProductMsgBody
import cn.garberio.zlyj.pojo.ProductMsgVo
import cn.garberio.zlyj.pojo.TextMsgBody
import cn.garberio.zlyj.pojo.VideoMsgBody
import cn.garberio.zlyj.ui.adapter.ChatAdapter
import cn.garberio.zlyj.ui.adapter.ChoseOrderAdapter
import cn.garberio.zlyj.ui.mvpview.ChatMvpView
import cn.garberio.zlyj.ui.presenter.ChatPresenter
import cn.garberio.zlyj.utils.ChatUiHelper
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.FileUtils
import cn.garberio.zlyj.utils.ImeUtil
import cn.garberio.zlyj.utils.LogUtil
import cn.garberio.zlyj.utils.MediaManager
import cn.garberio.zlyj.utils.MoshiUtil
import cn.garberio.zlyj.utils.PictureFileUtil

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_chat.*
import kotlinx.android.synthetic.main.dialog_chose_order.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Acts as the MVP view for ChatPresenter, as the pull-to-refresh listener for loading older
 * history, and as the EasyPermissions callback target for the camera request.
 */
class ChatActivity : BaseActivity(), ChatMvpView,OnRefreshListener,EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {

    /**
     * Every item is cast to Message when it is read; it is created in initContent, so initContent
     * must run before any send, history or MQTT callback touches it.
     */
    lateinit var chatAdapter :ChatAdapter
    lateinit var mUiHelper: ChatUiHelper
    /**
     * Created again each time the order dialog opens, over the shared allOrderHistoryList.
     */
    lateinit var OrderHistoryadapter: ChoseOrderAdapter

    override fun getContentViewId(): Int = R.layout.activity_chat
    @Inject lateinit var mPresenter: ChatPresenter

    /**
     * Paging cursor for history: the sendTime of the first row of the last non-empty page, passed
     * to fetchChatHistory on pull-to-refresh; it stays 0 until a page arrives.
     */
    var mLastUpdateTime : Long = 0

    /**
     * Stays 0 until onCreateFirstChat sets it, so a message sent before then carries chatId 0 in
     * its VO and in any leave-message call.
     */
    var chatId : Int = 0//聊天ID

    /**
     * sessionId, toId and publishTopic are set only by onUpdateChat when the live session has
     * mqttStatus true; an empty publishTopic makes every send use the presenter fallback instead
     * of MQTT.
     */
    var sessionId: Int = -1//会话Id
    var toId  : String = ""
    var publishTopic: String = ""//mqtt发布主题

    /**
     * The gallery and the camera both use this request code, so onActivityResult handles both
     * pickers in one branch.
     */
    var REQUEST_CODE_ALBUM = 0
        private set
    /**
     * Bundle.getInt returns 0 for a missing key, so -1 survives only when there are no extras or
     * the caller passes -1; -1 selects the fallback name and avatar.
     */
    var merchantId: Int = -1

    var productData : ProductMsgVo? = null

    /**
     * These are layout sides, not user ids: "right" marks the user's own bubbles, and the audio
     * click handler compares senderId with the same literal.
     */
    var mSenderId: String ="right"
    var mTargetId: String = "left"

    val REQUEST_CODE_ORDER = 2222

    /**
     * Copied into chatAdapter in initContent, so it must be set before initContent runs, as
     * initViews does.
     */
    var targetAvatar: String = "" // 商家头像

    var allOrderHistoryList  : ArrayList<OrderListData> = ArrayList()

    /**
     * View of the audio item that is playing now, or null when nothing plays; the item click
     * handler uses it as a play/stop toggle.
     */
    private var ivAudio: ImageView? = null

    /**
     * EasyPermissions calls this annotated method again after request 4601 is granted, so the same
     * method both asks for permission and opens the camera.
     */
    @AfterPermissionGranted(4601)
    private fun cameraPermissions(){
        val perms = Manifest.permission.CAMERA
        if (EasyPermissions.hasPermissions(this,perms)){
            PictureFileUtil.openCamera(this,REQUEST_CODE_ALBUM)
        }else{
            EasyPermissions.requestPermissions(this,"请打开相机权限",
                4601, perms)
        }
    }

    /**
     * Opens the camera when the 4601 request is granted; other request codes are ignored here.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 4601){
           PictureFileUtil.openCamera(this,REQUEST_CODE_ALBUM)
        }
    }
    override fun onRationaleAccepted(requestCode: Int) {

    }
    override fun onRationaleDenied(requestCode: Int) {

    }

    /**
     * Only a permanent denial leads to the system settings dialog; an ordinary denial does
     * nothing.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this,perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Sets up the status bar and the EventBus registration, applies the intent extras, builds the
     * list, wires the click handlers and starts the chat-creation chain; when there are no extras,
     * the defaults of the fields are kept.
     */
    override  fun initViews() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, ofColor(this,R.color.white),0)
        EventBus.getDefault().register(this)

        intent.extras?.let {
            merchantId = it.getInt("merchant_Id")
            // When a non-empty avatar is passed it is used; otherwise the built-in avatar is used
            // only for merchantId -1, and any other merchant keeps the empty default.
            if (it.getString("merchant_avatar").isNullOrEmpty().not()) {
                targetAvatar = it.getString("merchant_avatar")!!
            } else if (merchantId == -1) {
                targetAvatar = "https://cdn.example/static/service-avatar.png"
            }

            // The title follows the same rule as the avatar: a passed name wins, and the fixed
            // service name is used only for merchantId -1.
            if (it.getString("merchant_name").isNullOrEmpty().not()) {
                tv_contact_name.text = it.getString("merchant_name")
            } else if (merchantId == -1) {
                tv_contact_name.text = "平台客服"
            }
            productData = it.getParcelable("product_data")
            productData?.let {
                // The cover may be a comma-separated list and only the first entry is shown, so
                // "a.jpg,b.jpg" shows "a.jpg"; the non-null assertion throws if the cover is null.
                var tempCover = it.cover!!
                if (tempCover.contains(",")){
                    tempCover = tempCover.split(",")[0]
                }
                Glide.with(img_cover).load(tempCover).into(img_cover)
                txt_name.text = productData!!.name
                txt_price.text = "¥ " + productData!!.price
                // The product bubble appears 200 ms after setup instead of at once.
                bubble_product.postDelayed(Runnable {
                    bubble_product.setVisibility(View.VISIBLE)
                },200)
                // Tapping the bubble sends the product card once and hides the bubble.
                bubble_product.setOnClickListener(View.OnClickListener {
                    sendProductMessage(productData!!)
                    bubble_product.visibility = View.GONE
                })
            } ?: kotlin.run {
                bubble_product.visibility = View.GONE
            }
        }
        // initContent runs after targetAvatar is known and before createFirstChat, so the adapter
        // exists by the time the presenter's callbacks arrive.
        initContent()

        iv_back.setOnClickListener(this)
        btn_send.setOnClickListener(this)
        llAlbum.setOnClickListener(this)
        llPhoto.setOnClickListener(this)
        llOrder.setOnClickListener(this)

        // Starts the chain that continues in onCreateFirstChat.
        mPresenter.createFirstChat(merchantId)
    }

    override fun setUpHWSwitch() {
        setSwitchHW(false)
    }

    /**
     * The non-null assertion means a null view throws; only the five views registered in initViews
     * are handled.
     */
    override fun onClick(v: View?) {
        when(v!!){
            iv_back -> {
                finish()
                ImeUtil.hideSoftKeyboard(et_content)
                GenApp.setPosition(2)
            }
            btn_send -> {
                // The field text is sent as it is and then cleared.
                sendTextMsg(et_content.text.toString())
                //发送消息后清空
                et_content.setText(null)
            }
            //相册
            llAlbum -> {
                PictureFileUtil.openGalleryPic(this,REQUEST_CODE_ALBUM)
            }
            //拍照
            llPhoto -> {
                cameraPermissions()
            }
            //订单
            llOrder ->{
                // The result arrives in getOrderHistorySucceed, which fills the list and opens the
                // order picker.
                mPresenter.OrderHistory(0,"")
            }
        }
    }

    /**
     * Replaces the contents of the shared list instead of the list object, so the adapter built in
     * showChoseOrderDialog reads the latest orders.
     */
    override fun getOrderHistorySucceed(it :ArrayList<OrderListData>) {
        allOrderHistoryList.clear()
        allOrderHistoryList.addAll(ArrayList(it))
        showChoseOrderDialog()
    }

    /**
     * Builds a cancellable dialog anchored to the bottom, full width and as tall as its content,
     * with a transparent, unpadded window background.
     */
    fun showChoseOrderDialog(){
        val dialog = Dialog(this, R.style.DialogStyle)
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_chose_order, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        val lp = window.attributes
        window.decorView.setBackgroundColor(ofColor(this, R.color.transparent))
        window.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(contentView)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        dialog.show()

        val rv = contentView.rv_order
        OrderHistoryadapter = ChoseOrderAdapter(allOrderHistoryList)
        rv.layoutManager = StaggeredGridLayoutManager(1,1)
        rv.adapter = OrderHistoryadapter

        OrderHistoryadapter.setOnItemClickListener(object : ChoseOrderAdapter.OnItemItemClickListener{
            override fun onClick(position: Int) {
                // Converts the tapped order into a MsgOrderBody: orderId becomes orderNum,
                // createAt becomes a long time, each item's perPayPrice and the order's payPrice
                // become strings, and both status fields are fixed at 1; createAt!! throws if it
                // is null.
                val data = allOrderHistoryList[position]
                val bean1 = MsgOrderBody()
                bean1.orderNum = data.orderId
                bean1.time = DateFormatter.getLongTime(data.createAt!!)
                bean1.status = 1
                val item1:MutableList<MsgOrderItem> = mutableListOf()
                data.orderItems?.forEach {
                    val bean2 = MsgOrderItem()
                    bean2.name = it.productName
                    bean2.spuId = it.productAliasId
                    bean2.cover = it.productCover
                    bean2.status = 1
                    bean2.price = it.perPayPrice.toString()
                    item1.add(bean2)
                }
                bean1.items = item1
                bean1.price = data.payPrice.toString()
                sendOrderMessage(bean1)

                // After sending, the dialog closes and the keyboard and bottom panels are
                // collapsed.
                dialog.dismiss()
                mUiHelper.hideSoftInput()
                mUiHelper.hideBottomLayout(true)
            }
        })

    }

    /**
     * Injection must happen before attachView, because mPresenter is lateinit and has no value
     * until the Dagger component injects it.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Creates the adapter with an empty list, hooks up pull-to-refresh and the input helper, and
     * makes a tap on an item child toggle audio playback.
     */
    private fun initContent(){
        chatAdapter = ChatAdapter(this, mutableListOf())
        rv_chat_list.layoutManager = StaggeredGridLayoutManager(1,1)
        chatAdapter.targetAvatar = targetAvatar
        rv_chat_list.adapter = chatAdapter
        refresh.setOnRefreshListener(this)
        initChatUi()
        chatAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // isRight chooses between the left and right animation frames to match the side
                // the bubble is drawn on.
                val  item = chatAdapter.getItem(position)!!
                val isRight = item.senderId == "right"
                // A tap while any audio is playing only stops it, even when a different item is
                // tapped; a second tap is needed to start the new one.
                if (ivAudio != null){
                    ivAudio!!.setBackgroundResource (
                        if (isRight){
                            //本人
                            R.mipmap.audio_animation_list_right_3 // 播放动画资源文件
                        }else{
                            //对方
                            R.mipmap.audio_animation_list_left_3 // 播放动画资源文件
                        }
                    )
                    // When an audio is playing, its view is reset to its still frame and playback
                    // stops.
                    ivAudio = null
                    MediaManager.reset()
                }else{
                    // No audio is playing: the tapped item's ivAudio view becomes the current one,
                    // and any earlier player state is reset before the new playback starts.
                    ivAudio = view.findViewById<ImageView>(R.id.ivAudio)
                    MediaManager.reset()
                    ivAudio!!.setBackgroundResource (
                        if (isRight){
                            //本人
                            R.drawable.audio_animation_right_list // 播放动画资源文件
                        }else{
                            //对方
                            R.drawable.audio_animation_left_list // 播放动画资源文件
                        }
                    )
                    // The cast holds because the drawable resource set just above is expected to
                    // be a frame animation list.
                    val frameAnimation: AnimationDrawable = ivAudio!!.getBackground() as AnimationDrawable
                    // 开始播放动画
                    frameAnimation.start()
                    // Assumes the tapped item is a Message whose body is an AudioMsgBody, and
                    // plays its localPath.
                    MediaManager.playSound(this@ChatActivity,((chatAdapter.data[position] as Message).body as AudioMsgBody).localPath,object : MediaPlayer.OnCompletionListener{
                        // When playback ends the still frame comes back and ivAudio is cleared, so
                        // the next tap starts playback instead of stopping it.
                        override fun onCompletion(mp: MediaPlayer) {
                            ivAudio?.setBackgroundResource (
                                if (isRight){
                                    //本人
                                    R.mipmap.audio_animation_list_right_3 // 播放动画资源文件
                                }else{
                                    //对方
                                    R.mipmap.audio_animation_list_left_3 // 播放动画资源文件
                                }
                            )
                            ivAudio = null
                            MediaManager.release();
                        }
                    })
                }

            }
        })
    }

    /**
     * ChatUiHelper takes over the input area: send button, emoji panel, add panel, bottom layout
     * and product bubble; the later hideBottomLayout and hideSoftInput calls go through it.
     */
    private fun initChatUi(){
        mUiHelper = ChatUiHelper.with(this)
            .bindContentLayout(llContent).bindttToSendButton(btn_send)
            .bindBubbleLayout(bubble_product)
            .bindEditText(et_content).bindBottomLayout(bottom_layout)
            .bindEmojiLayout(rlEmotion as LinearLayout).bindAddLayout(llAdd as LinearLayout)
            .bindToAddButton(ivAdd).bindToEmojiButton(ivEmo)
            .bindEmojiData()
        //列表高度变小时滚动到最后一条
        rv_chat_list.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (bottom < oldBottom) {
                // When the list gets shorter, for example when the keyboard or a panel opens, it
                // scrolls to the last item 300 ms later so the newest message stays visible; an
                // empty list is skipped.
                rv_chat_list.post(Runnable {
                    if (chatAdapter.itemCount > 0) {
                        rv_chat_list.postDelayed(Runnable {
                            rv_chat_list.smoothScrollToPosition(chatAdapter.itemCount - 1)
                        },300)
                    }
                })
            }
        }
        // Touching the list collapses the panels and keyboard and hides the product bubble;
        // returning false lets the RecyclerView still scroll.
        rv_chat_list.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                mUiHelper.hideBottomLayout(false)
                mUiHelper.hideSoftInput()
                et_content.clearFocus()
                ivEmo.setImageResource(R.mipmap.ic_emoji)
                bubble_product.visibility = View.GONE
                return false
            }
        })
    }

    /**
     * Only RESULT_OK results are handled; each picked image's compressPath is uploaded, and a
     * successful upload comes back through onUploadSucceed as an image message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK){
            if (requestCode == REQUEST_CODE_ALBUM){
                PictureSelector.obtainMultipleResult(data).forEach{
                    LogUtil.d("获取图片路径成功:${it.path}")
                    mPresenter.upload(it.compressPath)
                }
            }
            else if (requestCode == REQUEST_CODE_ORDER){
                // Handles this code the same way as the album code.
                PictureSelector.obtainMultipleResult(data).forEach{
                    LogUtil.d("获取图片路径成功:${it.path}")
                    mPresenter.upload(it.compressPath)
                }
            }
            // Posted so the panels are collapsed after the returning activity has laid out its
            // views.
            et_content.post(Runnable {
                mUiHelper.hideBottomLayout(false)
                mUiHelper.hideSoftInput()
                et_content.clearFocus()
                ivEmo.setImageResource(R.mipmap.ic_emoji)
            })

        }
    }

    /**
     * The message is shown at once; if no MQTT topic exists yet, the presenter stores the text as
     * a left message, otherwise the JSON envelope is published on publishTopic.
     */
    private fun sendTextMsg(hello:String){
        val msg : Message = getBaseSendMessage(MsgType.TEXT)
        val textMsgBody = TextMsgBody()
        textMsgBody.message = hello
        msg.body = textMsgBody
        chatAdapter.addData(msg)
        updateMsg(msg)
        //mqtt 模式
        if (publishTopic.isEmpty()){
            //推送无效
            mPresenter.leaveTextMessage(chatId,hello)
            return
        }
        // The envelope carries chatId, merchantId, sessionId and toId, so values set by
        // onCreateFirstChat and onUpdateChat go into it.
        val msgTextVo : MsgTextVo = ofMsgTextVo(hello)
        val msgJson: String = MoshiUtil.toMsgTextString(msgTextVo)
        //now  publish
        Mqtt.publish(this, publishTopic,msgJson)
    }

    /**
     * path is the URL returned by the upload; it is shown as the thumbnail and sent as the
     * envelope's body url.
     */
    private fun sendImageMessage(path:String){
        val msg : Message = getBaseSendMessage(MsgType.IMAGE)
        val msgImageBody = ImageMsgBody()
        msgImageBody.thumbUrl = path
        msg.body = msgImageBody
        chatAdapter.addData(msg)
        updateMsg(msg)
        // The JSON is built before the topic check, so it is produced even when the presenter
        // fallback is used.
        val msgImgVo = ofMsgImgVo(path)
        val msgImage = MoshiUtil.toMsgTextString(msgImgVo)
        //mqtt 模式
        if (publishTopic.isEmpty()){
            //推送无效
            mPresenter.leaveTextMessage(chatId,path,1)
            return
        }
        //now  publish
        Mqtt.publish(this, publishTopic,msgImage)
    }

    /**
     * Copies the product fields into the local card, then either leaves the product through the
     * presenter or publishes the serialized MsgProductVo.
     */
    private fun sendProductMessage(productMsgVo : ProductMsgVo){
        val msg : Message = getBaseSendMessage(MsgType.PRODUCT)
        val msgProductBody = ProductMsgBody()
        msgProductBody.aliasId = productMsgVo.aliasId
        msgProductBody.product_id = productMsgVo.productId
        msgProductBody.cover = productMsgVo.cover
        msgProductBody.title = productMsgVo.title
        msgProductBody.name = productMsgVo.name
        msgProductBody.price = productMsgVo.price
        // The non-null assertion throws for a product without a type, before anything is added to
        // the list.
        msgProductBody.type = productMsgVo.type!!
        msg.body = msgProductBody
        chatAdapter.addData(msg)
        updateMsg(msg)
        val msgProduct = MoshiUtil.toProductString(ofMsgProductVo(productMsgVo))
        Log.d("chat product: ", msgProduct)
        //mqtt 模式
        if (publishTopic.isEmpty()){
            //推送无效
            mPresenter.leaveProductMessage(chatId,productMsgVo)
            return
        }
        //now  publish
        Log.d("mqtt android product", msgProduct)

        Mqtt.publish(this, publishTopic,msgProduct)
    }

    /**
     * Mirrors sendProductMessage for orders; the fallback receives the OrderMsgBody, while MQTT
     * receives the serialized MsgOrderVo.
     */
    private fun sendOrderMessage(msgOrder : MsgOrderBody){
        val msg : Message = getBaseSendMessage(MsgType.ORDER)
        val msgOrderBody = OrderMsgBody()
        msgOrderBody.orderNum = msgOrder.orderNum
        msgOrderBody.time = msgOrder.time
        msgOrderBody.status = msgOrder.status
        msgOrderBody.items = msgOrder.items
        msgOrderBody.price = msgOrder.price
        msg.body = msgOrderBody
        chatAdapter.addData(msg)
        updateMsg(msg)
        // This local String shadows the parameter of the same name; from here on msgOrder means
        // the JSON, while ofMsgOrderVo has already taken the original body.
        val msgOrder = MoshiUtil.toOrderString(ofMsgOrderVo(msgOrder))
        Log.d("chat order: ", msgOrder)
        //mqtt 模式
        if (publishTopic.isEmpty()){
            //推送无效
            mPresenter.leaveOrderMessage(chatId,msgOrderBody)
            return
        }
        //now  publish
        Log.d("mqtt android order", msgOrder)

        Mqtt.publish(this, publishTopic,msgOrder)
    }

    /**
     * Grabs a frame of the video, writes it as a PNG named by the current milliseconds at the
     * external storage root, and shows a local video item; nothing is published or left through
     * the presenter.
     */
    private fun sendVedioMessage(media: LocalMedia){
        val msg : Message = getBaseSendMessage(MsgType.VIDEO)
        val videoPath: String = media.path
        // This local retriever shadows the LocalMedia parameter; the video path was read from the
        // parameter just before.
        val media = MediaMetadataRetriever()
        media.setDataSource(videoPath)
        val frame: Bitmap = media.frameAtTime
        val fileName = "${System.currentTimeMillis()}.jpg"
        val path = "${Environment.getExternalStorageDirectory()}/$fileName"
        val file = File(path)
        try {
            if (file.exists()){
                file.delete()
            }
            val os = FileOutputStream(file)
            // For PNG, Bitmap.compress ignores the quality argument.
            frame.compress(Bitmap.CompressFormat.PNG, 90, os)
            os.flush()
            os.close()
        } catch (e: Exception) {
            LogUtil.d("视频缩略图路径获取失败：$e")
            e.printStackTrace()
        }
        val msgVideoBody = VideoMsgBody()
        // The thumbnail path is stored even when writing the file failed in the catch branch
        // above.
        msgVideoBody.extra = path
        msg.body = msgVideoBody
        chatAdapter.addData(msg)
        updateMsg(msg)
    }

    /**
     * Shows a local file item with its name and length from FileUtils; it is not published or sent
     * through the presenter.
     */
    private fun sendFileMessage(from: String, to: String,path : String){
        val msg : Message = getBaseSendMessage(MsgType.FILE)
        val msgFileBody = FileMsgBody()
        msgFileBody.localPath = path
        msgFileBody.displayName = FileUtils.getFileName(path)
        msgFileBody.size = FileUtils.getFileLength(path)
        msg.body = msgFileBody
        chatAdapter.addData(msg)
        updateMsg(msg)
    }

    /**
     * Shows a local audio item whose localPath is what the click handler later plays; it is not
     * published.
     */
    private fun sendAudioMessage(path:String,time:Int){
        val msg : Message = getBaseSendMessage(MsgType.AUDIO)
        val msgAudioBody = AudioMsgBody()
        msgAudioBody.localPath = path
        msgAudioBody.duration = time
        msg.body = msgAudioBody
        chatAdapter.addData(msg)
        updateMsg(msg)
    }

    /**
     * Builds the shell of an outgoing message: a random uuid that updateMsg uses to find the row
     * again, the right-hand side, the current time and SENDING.
     */
    private fun getBaseSendMessage(msgType: MsgType):Message{
        val m = Message()
        m.uuid = ""+ UUID.randomUUID().toString()
        m.senderId = mSenderId
        m.targetId = mTargetId
        m.sentTime = System.currentTimeMillis()
        m.sentStatus = MsgSendStatus.SENDING
        m.msgType = msgType
        return m
    }

    /**
     * Same as getBaseSendMessage with the sides swapped so the bubble is drawn on the left;
     * callers then set sentStatus to SENT.
     */
    private fun getBaseReceiveMessage(msgType: MsgType): Message{
        val msg = Message()
        msg.uuid = ""+ UUID.randomUUID().toString()
        msg.senderId = mTargetId
        msg.targetId = mSenderId
        msg.sentTime = System.currentTimeMillis()
        msg.sentStatus = MsgSendStatus.SENDING
        msg.msgType = msgType
        return msg
    }


    /**
     * Scrolls to the bottom, then after 1000 ms marks the message SENT and redraws its row,
     * whatever the publish or fallback call did; the last uuid match wins, and with no match index
     * stays 0.
     */
    private fun updateMsg(message:Message){
        rv_chat_list.post(Runnable { rv_chat_list.smoothScrollToPosition(chatAdapter.itemCount - 1) })
        Handler().postDelayed({
            message.sentStatus = MsgSendStatus.SENT
            var index = 0
            for (i in chatAdapter.data.indices) {
                val mAdapterMessage = chatAdapter.data[i] as Message
                if (message.uuid == mAdapterMessage.uuid) {
                    index = i
                }
            }
            chatAdapter.notifyItemChanged(index)
        }, 1000)
    }

    /**
     * Continues the chain from initViews: the new chatId is used to look up the live MQTT session
     * and to load the newest history page, using the current time as the cursor.
     */
    override fun onCreateFirstChat(chatItemVo: ChatItemVo) {
        chatId = chatItemVo.chatId!!
        mPresenter.updateChat(chatId)
        mPresenter.fetchChatHistory(chatId,System.currentTimeMillis())
    }

    /**
     * Only a live session with mqttStatus true fills the MQTT fields; otherwise publishTopic stays
     * empty and sends keep using the presenter fallback. The non-null assertions throw if that
     * session lacks a topic, session id or MQTT id.
     */
    override fun onUpdateChat(chatVo: ChatVo) {
        if (chatVo.data?.liveSession!=null && chatVo.data?.liveSession?.mqttStatus == true){
            //保存mqtt会话信息
            publishTopic  = chatVo.data?.liveSession?.mqttTopic!!
            sessionId = chatVo.data?.liveSession?.chatSessionId!!
            toId  = chatVo.data?.liveSession?.mqttId!!
        }
    }

    /**
     * Turns a page of stored rows into Messages and adds the whole page at the top of the list;
     * fromId equal to App.mqttUserName puts a row on the user's side.
     */
    @Throws(IOException::class)
    override fun onChatHistory(chatHistoryList: ArrayList<ChatHistoryData>) {
        if(chatHistoryList.isNotEmpty()){
            mLastUpdateTime = chatHistoryList[0].sendTime!!
        }else {
            // An empty first load returns quietly, while an empty pull-to-refresh shows a
            // no-more-history toast and still reaches finishRefresh below.
            if (!refresh.state.isOpening) {
                return
            }
            ToastUtil.showShort("没有历史对话了")
        }
        val msgList = mutableListOf<Message>()
        //基本信息都是mock组装的
        chatHistoryList.forEach{
            // Type codes match the envelopes built below: 0 text, 1 image, 2 product, 3 order;
            // rows of any other type are dropped.
            when(it.type){
                0 ->{
                    val item: Message = if (it.fromId == App.mqttUserName) {
                        getBaseSendMessage(MsgType.TEXT)
                    } else {
                        getBaseReceiveMessage(MsgType.TEXT)
                    }
                    val layout = TextMsgBody()
                    layout.message = MoshiUtil.ofMsgVo(it.body!!)?.msg
                    item.body = layout
                    // Stored rows were already delivered, so they are drawn as SENT straight away.
                    item.sentStatus = MsgSendStatus.SENT
                    msgList.add(item)
                }
                1 ->{
                    val item: Message = if (it.fromId == App.mqttUserName) {
                        getBaseSendMessage(MsgType.IMAGE)
                    } else {
                        getBaseReceiveMessage(MsgType.IMAGE)
                    }
                    val body = ImageMsgBody()
                    body.thumbUrl = MoshiUtil.ofMsgVo(it.body!!)?.url
                    item.body = body
                    item.sentStatus = MsgSendStatus.SENT
                    msgList.add(item)
                }
                2 ->{
                    var item : Message
                    // If the product body cannot be parsed or lacks a type, the row falls back to
                    // a text bubble with the body's msg field.
                    try {
                        item = if (it.fromId == App.mqttUserName) {
                            getBaseSendMessage(MsgType.PRODUCT)
                        } else {
                            getBaseReceiveMessage(MsgType.PRODUCT)
                        }
                        val body = ProductMsgBody()
                        val tempBody = MoshiUtil.ofMsgProductVo(it.body!!)!!
                        body.type = tempBody.type!!
                        body.price = tempBody.price
                        body.name = tempBody.name
                        body.title = tempBody.title
                        body.cover = tempBody.cover
                        body.product_id = tempBody.productId
                        body.aliasId = tempBody.aliasId
                        item.body = body
                        item.sentStatus = MsgSendStatus.SENT
                        msgList.add(item)
                    }catch (e:Exception){
                        item = if (it.fromId == App.mqttUserName) {
                            getBaseSendMessage(MsgType.TEXT)
                        } else {
                            getBaseReceiveMessage(MsgType.TEXT)
                        }
                        val layout = TextMsgBody()
                        layout.message = MoshiUtil.ofMsgVo(it.body!!)?.msg
                        item.body = layout
                        item.sentStatus = MsgSendStatus.SENT
                        msgList.add(item)
                    }
                }
                3 -> {
                    var item : Message
                    try {
                        item = if (it.fromId == App.mqttUserName) {
                            getBaseSendMessage(MsgType.ORDER)
                        } else {
                            getBaseReceiveMessage(MsgType.ORDER)
                        }
                        val body = OrderMsgBody()
                        val tempBody = MoshiUtil.ofMsgOrderVo(it.body!!)!!
                        var orderNum = tempBody.orderNum
                        // Order bodies may hold the number under either field; orderNum2 is used
                        // only when orderNum is null or empty.
                        if (orderNum.isNullOrEmpty()){
                            orderNum = tempBody.orderNum2
                        }
                        body.orderNum = orderNum
                        body.status = tempBody.status!!
                        body.time = tempBody.time
                        body.price = tempBody.price
                        // An order without items is skipped completely; return@forEach moves on to
                        // the next row and does not leave onChatHistory.
                        if (tempBody.items == null){
                            return@forEach
                        }else{
                            body.items = tempBody.items
                            item.body = body
                            item.sentStatus = MsgSendStatus.SENT
                            msgList.add(item)
                        }
                    }catch (e:Exception){
                        item = if (it.fromId == App.mqttUserName) {
                            getBaseSendMessage(MsgType.TEXT)
                        } else {
                            getBaseReceiveMessage(MsgType.TEXT)
                        }
                        val layout = TextMsgBody()
                        layout.message = MoshiUtil.ofMsgVo(it.body!!)?.msg
                        item.body = layout
                        item.sentStatus = MsgSendStatus.SENT
                        msgList.add(item)
                    }
                }

            }
        }
        // Adding at index 0 places the older page above what is already shown and keeps the page's
        // own order.
        chatAdapter.addData(0,msgList)
        // While pulling to refresh, the spinner is closed and the position is kept; on the first
        // load the list scrolls to the newest message after 300 ms.
        if (refresh.state.isOpening) {
            refresh.finishRefresh()
        } else {
            rv_chat_list.postDelayed(Runnable {
                rv_chat_list.smoothScrollToPosition(chatAdapter.itemCount - 1)
            },300)
        }
    }

    /**
     * The image message is posted to the list's handler, so it is added on the main thread
     * whatever thread the upload callback used.
     */
    override fun onUploadSucceed(url: String) {
        rv_chat_list.post {
            sendImageMessage(url)
        }
    }

    /**
     * 监听mqtt返回数据入列表
     */
    @Subscribe
    @Throws(IOException::class)
    fun onMqttMsgArrived(msg: String){
        // EventBus delivers the raw MQTT JSON here; the non-null assertion throws on a JSON null,
        // and any type other than 0 or 1 adds nothing but still scrolls.
        Log.d("onMqttMsgArrived",msg)
        // A new Moshi instance is built for every arriving message.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter = moshi.adapter(MsgArrivedVo::class.java)
        val msgArrivedVo: MsgArrivedVo = adapter.fromJson(msg)!!
        val msgList = mutableListOf<Message>()
        when(msgArrivedVo.type){
            0 ->{ val item: Message = getBaseReceiveMessage(MsgType.TEXT)
                val layout = TextMsgBody()
                layout.message = msgArrivedVo.body!!.msg
                item.body = layout
                item.sentStatus = MsgSendStatus.SENT
                msgList.add(item)
                chatAdapter.addData(msgList)
            }
            1 ->{ val item: Message = getBaseReceiveMessage(MsgType.IMAGE)
                val body = ImageMsgBody()
                body.thumbUrl = msgArrivedVo.body!!.url
                item.body = body
                item.sentStatus = MsgSendStatus.SENT
                msgList.add(item)
                chatAdapter.addData(msgList)
            }
        }
        // Scrolls to the newest item 100 ms later so the added row is laid out first.
        rv_chat_list.postDelayed(Runnable {
            rv_chat_list.smoothScrollToPosition(chatAdapter.itemCount - 1)
        },100)
        // While there is no topic, each message that arrives asks the presenter to refresh the
        // chat with the message's chatId, which can fill publishTopic through onUpdateChat.
        if (publishTopic.isEmpty()){
            //推送无效
            mPresenter.updateChat(msgArrivedVo.chatId!!)
        }
    }


    /**
     * Loads the page before mLastUpdateTime; onChatHistory then closes the spinner.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.fetchChatHistory(chatId,mLastUpdateTime)
    }




    /**
     * Builds the MQTT envelope for text; msgRandomId is a prefix plus the current time in whole
     * seconds, so 1700000000123 ms gives a suffix of 1700000000, and two sends within one second
     * share the same id.
     */
    private fun ofMsgTextVo(msg : String): MsgTextVo {
        val msgTextVo = MsgTextVo()
        msgTextVo.chatId = chatId
        msgTextVo.clientType = 1
        msgTextVo.fromId = App.mqttUserName
        msgTextVo.merchantId = merchantId
        msgTextVo.msgRandomId = "zlyj_a"+System.currentTimeMillis()/1000
        msgTextVo.sendTime = System.currentTimeMillis()
        msgTextVo.sessionId = sessionId
        msgTextVo.toId = toId
        msgTextVo.type = 0
        msgTextVo.body = MsgTextBody(msg)
        return msgTextVo
    }

    /**
     * Images reuse the text envelope with type 1 and the URL in the body's url field, which is the
     * field onMqttMsgArrived and onChatHistory read for images.
     */
    private fun ofMsgImgVo(url:String): MsgTextVo{
        val msgTextVo = MsgTextVo()
        msgTextVo.chatId = chatId
        msgTextVo.clientType = 1
        msgTextVo.fromId = App.mqttUserName
        msgTextVo.merchantId = merchantId
        msgTextVo.msgRandomId = "zlyj_a"+System.currentTimeMillis()/1000
        msgTextVo.sendTime = System.currentTimeMillis()
        msgTextVo.sessionId = sessionId
        msgTextVo.toId = toId
        msgTextVo.type = 1
        msgTextVo.body = MsgTextBody(url = url)
        return msgTextVo
    }

    /**
     * Same envelope fields as ofMsgTextVo, but with type 3 and the MsgOrderBody as the body.
     */
    private fun ofMsgOrderVo(oderBody : MsgOrderBody): MsgOrderVo{
        val msgOrderVo = MsgOrderVo()
        msgOrderVo.chatId = chatId
        msgOrderVo.clientType = 1
        msgOrderVo.fromId = App.mqttUserName
        msgOrderVo.merchantId = merchantId
        msgOrderVo.msgRandomId = "zlyj_a"+System.currentTimeMillis()/1000
        msgOrderVo.sendTime = System.currentTimeMillis()
        msgOrderVo.sessionId = sessionId
        msgOrderVo.toId = toId
        msgOrderVo.type = 3
        msgOrderVo.body = oderBody
        return msgOrderVo
    }

    /**
     * Same envelope fields as ofMsgTextVo, but with type 2 and the ProductMsgVo as the body.
     */
    private fun ofMsgProductVo(productVo : ProductMsgVo): MsgProductVo{
        val msgProductVo = MsgProductVo()
        msgProductVo.chatId = chatId
        msgProductVo.clientType = 1
        msgProductVo.fromId = App.mqttUserName
        msgProductVo.merchantId = merchantId
        msgProductVo.msgRandomId = "zlyj_a"+System.currentTimeMillis()/1000
        msgProductVo.sendTime = System.currentTimeMillis()
        msgProductVo.sessionId = sessionId
        msgProductVo.toId = toId
        msgProductVo.type = 2
        msgProductVo.body = productVo
        return msgProductVo
    }

    override fun onDestroy() {
        // Clears this chat's messages through the presenter while chatId is still set, then
        // removes the EventBus registration made in initViews so no MQTT events reach the finished
        // activity.
        mPresenter.clearMsg(chatId)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Back first collapses an open emoji or add panel and resets the emoji icon; only when no
     * panel is showing does it leave the screen.
     */
    override fun onBackPressed() {
        //是否显示底部栏,既emotionLayout和addLayout
        if (mUiHelper.isBottomLayoutShowing()) {
            mUiHelper.hideBottomLayout(false)
            mUiHelper.hideSoftInput()
            et_content.clearFocus()
            ivEmo.setImageResource(R.mipmap.ic_emoji)
        } else {
            super.onBackPressed()
        }
    }
}
