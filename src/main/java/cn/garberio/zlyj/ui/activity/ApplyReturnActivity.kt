/*
 * Lets the user apply to return one order item, or edit an existing return, then sends the request
 * through ApplyReturnPresenter. The Int extra "flag" picks the mode: 0 reads the item and order as
 * Gson JSON strings, and any other value reads a return id and plain product extras. Refund
 * reasons are fetched at start into reasonList and chosen in a bottom dialog that writes reason.
 * Picked images are uploaded one by one, and their URLs collect in imageList, which the upload
 * adapter displays. Commit calls postReturn or updateReturn, and the matching success callback
 * opens the next screen and finishes.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.OrderDetailItems
import cn.garberio.zlyj.pojo.OrdersDetailOrders
import cn.garberio.zlyj.pojo.RefundReasonVo
import cn.garberio.zlyj.ui.adapter.ReasonAdapter
import cn.garberio.zlyj.ui.adapter.UploadDocAdapter
import cn.garberio.zlyj.ui.mvpview.ApplyReturnMvpView
import cn.garberio.zlyj.ui.presenter.ApplyReturnPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.PictureSelector

import javax.inject.Inject

/**
 * Implements ApplyReturnMvpView, so the presenter reports reasons, uploads, deletions and submit
 * results back through the override callbacks below.
 */
class ApplyReturnActivity : BaseActivity(), ApplyReturnMvpView {

    private val contentViewId: Int = R.layout.activity_apply_return

    @Inject
    lateinit var mPresenter: ApplyReturnPresenter

    lateinit var uploadDocAdapter: UploadDocAdapter

    /**
     * 0 means a new return for refundProduct; any other value means editing the return identified
     * by returnId.
     */
    var flag: Int = 0

    /**
     * Set only when flag is 0, so reading it or refundProduct in edit mode throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderDetail: OrdersDetailOrders

    lateinit var refundProduct: OrderDetailItems

    /**
     * This and refundedPrice are read only in edit mode and stay 0 for a new return.
     */
    var returnId: Long = 0

    var refundedPrice: Double = 0.0

    /**
     * The same list instance is handed to UploadDocAdapter, so it is changed in place and the
     * adapter notified, never reassigned.
     */
    var imageList: ArrayList<String> = arrayListOf()

    /**
     * Stays empty until getReasonSuccess runs, so a dialog opened before then lists no reasons.
     */
    var reasonList: ArrayList<RefundReasonVo> = arrayListOf()

    var productCover: String = ""

    var productName: String = ""

    var skuAttrsName: String = ""

    /**
     * Empty means no reason was chosen, which blocks commit; edit mode fills it from the extras.
     */
    var reason: String = ""

    var buyerMessage: String = ""

    var imags: List<String> = arrayListOf()

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        // Requested first, so reasons can arrive before the user opens the dialog.
        mPresenter.getReasons()

        // The activity must be started with extras; without them this throws.
        val bundle = intent.extras!!
        flag = bundle.getInt("flag")

        val gson = Gson()
        if (flag == 0) {
            val refundProductStr = bundle.getString("refundProduct")
            // The anonymous TypeToken subclass keeps the full type for Gson to parse the JSON
            // string into.
            val refundProductType = object : TypeToken<OrderDetailItems>() {}.type
            refundProduct = gson.fromJson(refundProductStr, refundProductType)

            val orderDetailStr = bundle.getString("orderDetail")
            val orderDetailType = object : TypeToken<OrdersDetailOrders>() {}.type
            orderDetail = gson.fromJson(orderDetailStr, orderDetailType)

            Glide.with(this)
                .load(refundProduct.productCover)
                .into(findViewById<ImageView>(R.id.iv_goods_logo))
            findViewById<TextView>(R.id.tv_goods_name).text = refundProduct.productName
            findViewById<TextView>(R.id.tv_goods_value).text = refundProduct.skuAttrsName
            // Shows the per-item paid price after a yuan sign; for example, 12.5 becomes "￥12.5".
            findViewById<TextView>(R.id.tv_refund_price).text = "￥${refundProduct.perPayPrice}"
        } else {
            returnId = bundle.getLong("returnId")
            productCover = bundle.getString("productCover")!!
            productName = bundle.getString("productName")!!
            skuAttrsName = bundle.getString("skuAttrsName")!!
            reason = bundle.getString("reason")!!
            // Only the buyer message is optional and falls back to empty; the other string extras
            // must be present or the non-null assertions throw.
            buyerMessage = bundle.getString("buyerMessage") ?: ""
            refundedPrice = bundle.getDouble("refundedPrice")

            Glide.with(this)
                .load(productCover)
                .into(findViewById<ImageView>(R.id.iv_goods_logo))
            findViewById<TextView>(R.id.tv_goods_name).text = productName
            findViewById<TextView>(R.id.tv_goods_value).text = skuAttrsName
            findViewById<TextView>(R.id.tv_refund_price).text = "￥$refundedPrice"
            findViewById<TextView>(R.id.tv_refund_reason).text = reason
            // Uses the same dark colour that confirming a reason in the dialog sets, so a
            // prefilled reason reads as chosen.
            findViewById<TextView>(R.id.tv_refund_reason).setTextColor(ofColor(R.color.black_333))
            if (buyerMessage.isNotEmpty()) {
                findViewById<EditText>(R.id.et_refund_instruction).setText(buyerMessage)
            }
        }

        // One span with horizontal orientation gives a single scrolling row of upload thumbnails.
        val uploadDocManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        findViewById<RecyclerView>(R.id.rv_upload_doc).layoutManager = uploadDocManager
        uploadDocAdapter = UploadDocAdapter(imageList, mPresenter)
        findViewById<RecyclerView>(R.id.rv_upload_doc).adapter = uploadDocAdapter

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_refund_reason).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_btn_commit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Each branch compares the clicked view with the view looked up by id.
        when (v!!) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<RelativeLayout>(R.id.rl_refund_reason) -> {
                showReturnReasonDialog()
            }
            findViewById<TextView>(R.id.tv_btn_commit) -> {
                // The message is read and trimmed only at commit time, so edits typed before then
                // are kept.
                buyerMessage = findViewById<EditText>(R.id.et_refund_instruction).text.toString().trim()

                if (reason.isEmpty()) {
                    ToastUtil.showShort("请选择退货原因")
                } else {
                    if (flag == 0) {
                        // The price goes out as the string form of perPayPrice, and payId, orderId
                        // and orderItemId must be non-null.
                        mPresenter.postReturn(orderDetail.payId!!, orderDetail.orderId!!, refundProduct.orderItemId!!, reason, "${refundProduct.perPayPrice}", buyerMessage, imageList)
                    } else {
                        // Edit mode sends the stored refundedPrice as a Double together with the
                        // current image URLs.
                        mPresenter.updateReturn(returnId, reason, refundedPrice, buyerMessage, imageList)
                    }
                }
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        // Attached right after injection, so mPresenter must be injected before initViews calls
        // getReasons.
        mPresenter.attachView(this)
    }

    /**
     * URLs are appended in the order uploads finish, not the order the images were picked.
     */
    override fun onUploadSucceed(url: String) {
        imageList.add(url)
        uploadDocAdapter.notifyDataSetChanged()
    }

    override fun getReasonSuccess(reasons: ArrayList<RefundReasonVo>) {
        // Clear and addAll keep the same list that ReasonAdapter is given.
        reasonList.clear()
        reasonList.addAll(reasons)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Request code 0 is the picture picker; each compressed path gets its own upload
                // call, and results return one at a time through onUploadSucceed.
                0 -> {
                    val tempOriginalSelectionList = PictureSelector.obtainMultipleResult(data)
                    for (i in 0 until tempOriginalSelectionList.size) {
                        mPresenter.upload(tempOriginalSelectionList[i].compressPath)
                    }
                }
            }
        }
    }

    /**
     * position indexes imageList and must be in range, or removeAt throws.
     */
    override fun onDelteSucceed(position: Int) {
        imageList.removeAt(position)
        uploadDocAdapter.notifyDataSetChanged()
    }

    override fun postRefundSuccess() {
        ToastUtil.showShort("提交成功")
        val intent = Intent(this, ExchangeActivity::class.java)
        startActivity(intent)
        // RESULT_OK tells the launching screen a new return was submitted.
        setResult(RESULT_OK)
        finish()
    }

    override fun updateRefundSuccess() {
        ToastUtil.showShort("更新成功")
        val intent = Intent(this, ReturnDetailActivity::class.java)
        // The detail screen receives this return's id under "refund_id".
        intent.putExtra("refund_id", returnId)
        startActivity(intent)
        finish()
    }

    /**
     * Builds a new dialog and ReasonAdapter on every open, anchored to the bottom at full width.
     */
    fun showReturnReasonDialog() {
        val dialog = Dialog(this, R.style.DialogStyle)
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_chose_reason, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        val layoutParams = window.attributes
        window.decorView.setBackgroundColor(resources.getColor(R.color.transparent))
        // A transparent background with no padding lets the inflated content span the full window
        // width.
        window.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(contentView)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        dialog.show()

        val rvReason = contentView.findViewById<RecyclerView>(R.id.rv_reason)
        val tvAffirm = contentView.findViewById<TextView>(R.id.tv_affirm)
        val adapter = ReasonAdapter(reasonList)
        rvReason.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rvReason.adapter = adapter

        adapter.setCallBackClickListener(object : ReasonAdapter.CallBackListener {
            override fun callBack(reasonList: ArrayList<RefundReasonVo>, position: Int) {
                // The tapped reason is stored at once, so commit uses it even if the dialog is
                // closed by a touch outside; the label changes only on confirm.
                reason = reasonList[position].des!!
            }
        })

        tvAffirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Copies the current reason to the label; if nothing was chosen, reason is still
                // empty and the label becomes empty text.
                findViewById<TextView>(R.id.tv_refund_reason).text = reason
                findViewById<TextView>(R.id.tv_refund_reason).setTextColor(ofColor(R.color.black_333))
                dialog.dismiss()
            }
        })

    }

}
