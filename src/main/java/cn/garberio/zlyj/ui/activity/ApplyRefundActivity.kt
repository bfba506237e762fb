/*
 * Screen for applying for, or editing, a refund, return or exchange of one order item. initViews
 * reads the mode and order fields from the launching intent's extras, fills the product header and
 * asks the presenter for the refund price; the presenter answers through the ApplyRefundMvpView
 * methods here. Tapping the reason row fetches reasons, which initRefundReason filters by mode and
 * shows in a bottom dialog whose pick is written into refundForm. Picked images are uploaded by
 * the presenter and the returned URLs are collected in imageList, which submit copies into the
 * form before posting or updating and then opening the return detail screen.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.CameraMediaUtil
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.OrderDetailItems
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.PreRefundsPostVo
import cn.garberio.zlyj.pojo.RefundBody
import cn.garberio.zlyj.pojo.RefundReasonVo
import cn.garberio.zlyj.pojo.ReturnDetailVo
import cn.garberio.zlyj.ui.adapter.ReasonAdapter
import cn.garberio.zlyj.ui.adapter.UploadDocAdapter
import cn.garberio.zlyj.ui.mvpview.ApplyRefundMvpView
import cn.garberio.zlyj.ui.presenter.ApplyRefundPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector

import javax.inject.Inject

/**
 * 类名称：ApplyRefundActivity
 * 类描述：申请退款业务
 */
class ApplyRefundActivity : BaseActivity(), ApplyRefundMvpView, View.OnClickListener {

    /**
     * Presenter callback for the preRefunds request made in initViews; it shows the returned
     * refundPrice as text in the price field.
     */
    override fun getPreRefundsSucceed(it: PreRefundsPostVo) {
        val refundPrice = it.data?.refundPrice
        findViewById<TextView>(R.id.tv_refund_price).text = refundPrice.toString()
    }

    /**
     * Set in onActivityInject, which also attaches this view. initViews and the click handlers
     * call it, so injection has to run before them or the lateinit access throws.
     */
    @Inject
    lateinit var mPresenter: ApplyRefundPresenter

    /**
     * Order item passed in under "order_detail". It is used only to fill the product header.
     */
    private var orderItemDetail: OrderDetailItems? = null
    override fun getContentViewId(): Int = R.layout.activity_apply_refund

    /**
     * 1:申请退款
     * 2:申请退货
     * 3:申请换货
     * 11:修改申请
     * 21:修改退货
     * 31:修改换货
     */
    private var refundType: Int = 0
    /*退款原因列表*/
    private val reasonList = ArrayList<RefundReasonVo>()

    /*退款申请表单*/
    private var refundForm: RefundBody = RefundBody()

    lateinit var uploadDocAdapter: UploadDocAdapter
    /**
     * Id of the existing request in edit modes. It is sent to updateRefund and handed to the
     * detail screen after a successful update.
     */
    private var refundId: Long = 0

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)


        val extras = intent.extras
        extras?.let {
            // A missing "refund_type" gives 0, which matches no branch, so the titles keep their
            // layout text and initRefundReason later falls to its type 0 filter.
            refundType = it.getInt("refund_type")
            when (refundType) {
                1 -> {
                    findViewById<TextView>(R.id.txt_title).text = "申请退款"
                    findViewById<TextView>(R.id.tv_refund_title).text = "退款原因"
                    // 隐藏退货物流
                    findViewById<TextView>(R.id.tv_refund_logis).visibility = View.GONE
                }

                2 -> {
                    findViewById<TextView>(R.id.txt_title).text = "申请退货"
                    findViewById<TextView>(R.id.tv_refund_title).text = "退货原因"
                }

                3 -> {
                    findViewById<TextView>(R.id.txt_title).text = "申请换货"
                    findViewById<TextView>(R.id.tv_refund_title).text = "换货原因"
                }

                11 -> {
                    findViewById<TextView>(R.id.txt_title).text = "修改申请"
                    refundForm?.let {
                        // Pre-filling the reason lets an edit be submitted without picking a
                        // reason again, since submit rejects an empty reason.
                        it.reason = extras.getString("refund_reason")
                        // refundId is read from the extras here and again below for every mode. It
                        // keeps its default of 0 when the extra is absent.
                        refundId = extras.getLong("refund_id")
                        findViewById<TextView>(R.id.tv_refund_reason).text = it.reason
                    }
                    findViewById<TextView>(R.id.tv_refund_title).text = "申请原因"
                }

                21 -> {
                    findViewById<TextView>(R.id.txt_title).text = "修改退货"
                    findViewById<TextView>(R.id.tv_refund_title).text = "退货原因"
                }

                31 -> {
                    findViewById<TextView>(R.id.txt_title).text = "修改换货"
                    findViewById<TextView>(R.id.tv_refund_title).text = "换货原因"
                }
            }

            orderItemDetail = it.getParcelable("order_detail")
            refundId = it.getLong("refund_id")
            refundForm.payId = it.getString("pay_id")
            refundForm.orderId = it.getString("order_id")
            refundForm.orderItemId = it.getString("order_item_id")
            // For edit modes this is the price sent to updateRefund. There the !! requires
            // "order_amount" to have been supplied.
            refundForm.refundedPrice = it.getString("order_amount")

            setUpProductItems(orderItemDetail!!)
            // The price request runs only when "order_item_id" is present. Its result arrives in
            // getPreRefundsSucceed.
            it.getString("order_item_id")?.let {
                mPresenter.preRefunds(it)
            }
        }

        // A staggered grid with one span laid out horizontally gives a single row of thumbnails
        // that scrolls sideways.
        findViewById<RecyclerView>(R.id.rv_upload_doc).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        // imageList is only ever changed in place (onUploadSucceed, onDeleteSucceed) and then the
        // adapter is notified. Replacing the list object would leave this adapter showing the old
        // one.
        uploadDocAdapter = UploadDocAdapter(imageList, null, null, mPresenter)
        findViewById<RecyclerView>(R.id.rv_upload_doc).adapter = uploadDocAdapter
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_refund_reason).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_btn_commit).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Each branch looks its view up again and compares it with the clicked view, so a listener
        // on any other view does nothing here.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }

            findViewById<RelativeLayout>(R.id.rl_refund_reason) -> {
                // Reasons are fetched again on every tap. The dialog appears only when the
                // presenter calls initRefundReason.
                mPresenter.fetchRefundReason()
            }

            findViewById<TextView>(R.id.tv_btn_commit) -> {
                val refuseReason = refundForm.reason
                // reason stays null until picked in the dialog or pre-filled in mode 11.
                if (refuseReason.isNullOrEmpty()) {
                    ToastUtil.showShort("请选择退款原因")
                    return
                }

                refundForm.imgs = imageList
                refundForm.buyerMessage = findViewById<EditText>(R.id.et_refund_instruction).text.toString()

                // Modes 11, 21 and 31 are edits and send only the id, reason, price, message and a
                // copy of the image list. Modes 1 to 3 post the whole form, including pay and
                // order ids.
                if (refundType > 10) {
                    mPresenter.updateRefund(refundId, refundForm.reason!!, refundForm.refundedPrice!!, refundForm.buyerMessage!!, ArrayList(refundForm.imgs!!))
                } else {
                    mPresenter.postRefund(refundForm)
                }
            }
        }
    }

    /**
     * Quantity is shown after a star, e.g. a quantity of 2 gives "*2".
     */
    private fun setUpProductItems(bean: OrderDetailItems) {
        Glide.with(this)
                .load(bean.productCover)
                .into(findViewById(R.id.iv_goods_logo))
        findViewById<TextView>(R.id.tv_goods_name).text = bean.productName
        findViewById<TextView>(R.id.tv_goods_value).text = bean.skuAttrsName
        findViewById<TextView>(R.id.tv_goods_num).text = "*${bean.quantity}"
    }

    var ad = -1
    /**
     * Uploaded image URLs in the order they were added. Delete positions index into this list.
     */
    var imageList = ArrayList<String>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored; only RESULT_OK results are uploaded.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // PictureSelector's photo or pick, which the add cell's sheet opens
                0 -> PictureSelector.obtainMultipleResult(data).forEach { mPresenter.upload(it.compressPath) }
                1 -> { // 图库
                    // The gallery returns a content Uri, which is turned into a file path before
                    // upload.
                    mPresenter.upload(CameraMediaUtil.getRealPathFromUri(this, data!!.data!!))
                }

                2 -> { // 拍照
                    // Camera results carry no data; the path that CameraMediaUtil holds for the
                    // capture is uploaded instead.
                    mPresenter.upload(CameraMediaUtil.filePath)
                }
            }
        }
    }

    override fun onActivityInject() {
        // Builds the view component on the app-wide component, injects mPresenter, then attaches
        // this activity so the presenter's callbacks land here.
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    /**
     * 退款原因对话框
     */
    fun showReturnReasonDialog() {
        // Bottom-anchored, full-width dialog listing the reasons that initRefundReason has just
        // filtered into reasonList.
        val dialog = Dialog(this, R.style.DialogStyle)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_chose_reason, null);//调用View layout , 把自定义布局转换为视图对象view。
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        val dialogWindow = dialog.window;
        dialogWindow!!.setGravity(Gravity.BOTTOM) //设置对话框位置

        val lp = dialogWindow.attributes;
        //设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，可以设置其他背景，替换默认的背景。
        dialogWindow.decorView.setBackgroundColor(resources.getColor(R.color.transparent))
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        lp.width = -1 //ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = -2 //ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp;
        dialog.show(); //显示对话框
        val rvReason = view.findViewById<RecyclerView>(R.id.rv_reason)
        val cancelTv = view.findViewById<TextView>(R.id.tv_cancel_reason)
        val reasonTitle = view.findViewById<TextView>(R.id.tv_reason_title)
        val tvRefundReason = findViewById<TextView>(R.id.tv_refund_reason)

        // The heading follows the mode; mode 0 keeps the layout's text.
        when (refundType) {
            1 -> {
                reasonTitle.text = "退款原因"
            }

            2 -> reasonTitle.text = "退货原因"

            3 -> reasonTitle.text = "换货原因"

            11 -> reasonTitle.text = "修改原因"
            21 -> reasonTitle.text = "退货原因"
            31 -> reasonTitle.text = "换货原因"
        }

        // The adapter reads reasonList, which initRefundReason refilled just before calling this.
        val reasonAdapter = ReasonAdapter(reasonList)

        reasonAdapter.setCallBackClickListener(object : ReasonAdapter.CallBackListener {
            override fun callBack(reasonList: java.util.ArrayList<RefundReasonVo>, position: Int) {
                // The picked description becomes the form's reason and the row's text, turned dark
                // to show a choice was made; des must not be null or the !! throws.
                refundForm.reason = reasonList[position].des!!
                tvRefundReason.run {
                    text = refundForm.reason
                    setTextColor(ofColor(this@ApplyRefundActivity, R.color.black_333))
                }
                dialog.dismiss()
            }
        })
        rvReason.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rvReason.adapter = reasonAdapter
        cancelTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })
    }

    /**
     * 1:退款原因(type 2)
     * 3、31:换货原因(type 1)
     * 其他:type 0
     */
    override fun initRefundReason(reasons: ArrayList<RefundReasonVo>) {
        // Clearing first keeps repeated taps from adding the same reasons twice. For example, mode
        // 2 or 21 falls to the else branch and keeps only type 0 reasons.
        reasonList.clear()
        when (refundType) {
            1 -> {
                reasonList.addAll(reasons.filter { it.type == 2 })
            }

            3, 31 -> {
                reasonList.addAll(reasons.filter { it.type == 1 })
            }

            else -> reasonList.addAll(reasons.filter { it.type == 0 })
        }
        // The dialog opens only after the list is filled, so it never shows a stale selection set.
        showReturnReasonDialog()
    }

    override fun onRefundSucceed(detail: ReturnDetailVo) {
        val bundle = Bundle()
        // A new request gets its id from the server response; finishing keeps Back from returning
        // to the submitted form.
        bundle.putLong("refund_id", detail.data?.id!!)
        startActivity(findViewById(R.id.tv_btn_commit), ReturnDetailActivity::class.java, bundle)
        finish()
    }

    override fun onUploadSucceed(url: String) {
        // Posting to the view runs the list change and the notify together on the main thread, in
        // the order the uploads finish.
        findViewById<RecyclerView>(R.id.rv_upload_doc).post {
            imageList.add(url)
            uploadDocAdapter.notifyDataSetChanged()
        }
    }

    override fun updateRefundSuccess(detail: PostVo) {
        val bundle = Bundle()
        // The update response carries no id, so the existing refundId is passed on instead.
        bundle.putLong("refund_id", refundId)
        startActivity(findViewById(R.id.tv_btn_commit), ReturnDetailActivity::class.java, bundle)
        finish()
    }

    override fun onDeleteSucceed(position: Int) {
        findViewById<RecyclerView>(R.id.rv_upload_doc).post {
            Log.d("devlog", "doc position:$position")
            // position is an index into imageList as shown by the adapter; an index outside the
            // list makes removeAt throw.
            imageList.removeAt(position)
            Log.d("devlog", "imageList size :${imageList.size}")
            uploadDocAdapter.notifyDataSetChanged()
        }
    }
}
