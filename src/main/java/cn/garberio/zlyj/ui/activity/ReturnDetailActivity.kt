/*
 * Shows one refund or return-goods request, loaded by its id, and lets the buyer act on it.
 * initViews reads "refund_id" from the intent and asks ReturnDetailPresenter for the detail.
 * getReturnDetailSuccess then chooses which layout sections, texts and progress steps to show from
 * the numeric status, and chains a call to getOrderDetail. The presenter answers through the
 * ReturnDetailMvpView callbacks: the order detail sets the merchant used by the contact button,
 * and logistics callbacks fill the tracking rows. Undo and deliver actions go through
 * ShowDialogIntegration; their success callbacks reload the detail, so the screen is redrawn from
 * the new status.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LogisticsData
import cn.garberio.zlyj.pojo.LogisticsVo
import cn.garberio.zlyj.pojo.OrderDetailItems
import cn.garberio.zlyj.pojo.OrderDetailVo
import cn.garberio.zlyj.pojo.ReturnDetailData
import cn.garberio.zlyj.pojo.ReturnDetailVo
import cn.garberio.zlyj.ui.mvpview.ReturnDetailMvpView
import cn.garberio.zlyj.ui.presenter.ReturnDetailPresenter
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.baoyachi.stepview.bean.StepBean
import com.bumptech.glide.Glide

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_return_detail.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Acts as both the MVP view for ReturnDetailPresenter and the single click listener for every
 * button registered in initViews.
 */
class ReturnDetailActivity : BaseActivity(), ReturnDetailMvpView, View.OnClickListener {

    /**
     * Set by onActivityInject; it must be injected and attached before initViews runs, because
     * initViews calls the presenter straight away.
     */
    @Inject
    lateinit var mPresenter: ReturnDetailPresenter
    /**
     * Read from the "refund_id" extra and reused by every reload and by the undo, deliver and edit
     * actions.
     */
    var refundId: Long = 0L
    var returnDetailData: ReturnDetailData? = null
    /**
     * Filled from the loaded detail in getReturnDetailSuccess and passed as "order_detail" when
     * the buyer edits the application; before the first load it holds a default instance.
     */
    private var orderDetailItems = OrderDetailItems()
    /**
     * orderId and orderItemId stay empty until the detail arrives; the edit action sends whatever
     * they hold at that moment.
     */
    private var orderId = ""
    private var orderItemId = ""
    override fun getContentViewId(): Int = R.layout.activity_return_detail

    /**
     * Stays -1 until the first detail arrives; afterwards it holds the value that the when block
     * in getReturnDetailSuccess branches on.
     */
    var status = -1

    var productCover = ""

    var productName = ""

    var skuAttrsName = ""

    var buyerMessage = ""

    var reason = ""

    var refundedPrice: String = ""

    /**
     * Holds the ticker started by interval so that cancel and onDestroy can stop it.
     */
    var mDisposable: Disposable? = null

    var imags = arrayListOf<String>()

    var stepList = ArrayList<StepBean>()

    /**
     * Used only for the success time in statuses 10 and 11; all other times go through
     * DateFormatter.getLongTime.
     */
    val format = SimpleDateFormat("yyyy年MM月dd日 HH:mm")

    /**
     * merchantId and merchantNameContent come from the first order in getOrderDetailSuccess; the
     * contact button works only when the id is above 0 and the name is not empty.
     */
    private var merchantId = 0

    private var merchantNameContent = ""

    /**
     * Sets a transparent status bar with dark text, reads the refund id, registers the click
     * targets and starts the first load.
     */
    override fun initViews() {
        //状态栏为透明
        StatusBarViewUtil.setStatusTransparent(this)
        //状态栏黑色字体
        StatusBarUtil.setLightMode(this)

        // With no extras, refundId stays 0L and that value is still sent to the presenter.
        intent.extras?.let {
            refundId = it.getLong("refund_id")
        }

        // Each of these views is dispatched by identity in onClick, so any new clickable view has
        // to be registered here and also given a branch there.
        this.iv_back.setOnClickListener(this)
        this.rl_after_sale_assess.setOnClickListener(this)
        this.include_negotiate_history.setOnClickListener(this)
        this.btn_undo_return_unreviewed.setOnClickListener(this)
        this.btn_undo_return_unreviewed2.setOnClickListener(this)
        this.return_received_negotiate_history.setOnClickListener(this)
        this.btn_edit_apply_unreviewed.setOnClickListener(this)
        this.btn_confirm_return_deliver.setOnClickListener(this)
        this.btn_undo_return_undeliver.setOnClickListener(this)
        this.rl_look_express_received.setOnClickListener(this)
        this.tv_btn_undo_return_reject.setOnClickListener(this)
        this.rl_look_express_success.setOnClickListener(this)
        this.tv_btn_contact_merchant_reject.setOnClickListener(this)

        // The reply comes back asynchronously through getReturnDetailSuccess.
        mPresenter.getReturnDetail(refundId)
    }

    /**
     * Matches the clicked view by reference against the synthetic view properties.
     */
    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> finish()
            // Does nothing until a detail has loaded. Type 20 and request code 1000 are sent;
            // onActivityResult closes this screen when that request returns RESULT_OK.
            rl_after_sale_assess -> {
                if (returnDetailData == null) return
                val intent = Intent(this, AfterSaleAssessActivity::class.java)
                val bundle = Bundle().apply {
                    putInt("type", 20)
                    putParcelable("returnDetailData", returnDetailData)
                }
                intent.putExtras(bundle)
                startActivityForResult(intent, 1000)
            }
            // When no detail has loaded or refundId is null, the bundle stays empty and
            // NegotiateHistoryActivity opens without an "id".
            include_negotiate_history -> {
                val bundle = Bundle().apply {
                    returnDetailData?.let {
                        it.refundId?.let { id ->
                            putLong("id", id)
                        }
                    }
                }
                val intent = Intent(this, NegotiateHistoryActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            // Same launch as the other negotiation-history entry, reached from the received-goods
            // section.
            return_received_negotiate_history -> {
                val bundle = Bundle().apply {
                    returnDetailData?.let {
                        it.refundId?.let { id ->
                            putLong("id", id)
                        }
                    }
                }
                val intent = Intent(this, NegotiateHistoryActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            // Both undo buttons, and the undeliver and reject ones below, open the same dialog. A
            // confirmed undo ends in cancelSuccess.
            btn_undo_return_unreviewed -> {
                ShowDialogIntegration.showUndoApplyDialog(this, refundId, mPresenter)
            }
            btn_undo_return_unreviewed2 -> {
                ShowDialogIntegration.showUndoApplyDialog(this, refundId, mPresenter)
            }
            // Opens ApplyRefundActivity with refund_type 11 and the fields copied from the last
            // loaded detail, so the form can be prefilled and tied back to this refundId.
            btn_edit_apply_unreviewed -> {
                val bundle = Bundle().apply {
                    putInt("refund_type", 11)
                    putParcelable("order_detail", orderDetailItems)
                    putString("order_id", orderId)
                    putString("order_item_id", orderItemId)
                    putString("order_amount", refundedPrice)
                    putString("refund_reason", reason)
                    putLong("refund_id", refundId)
                }
                startActivity(
                    this, btn_edit_apply_unreviewed as View,
                    ApplyRefundActivity::class.java, bundle
                )
            }
            // Both fields must be non-empty before the dialog opens; each empty field shows its
            // own toast and stops the click.
            btn_confirm_return_deliver -> {
                if (et_return_express_commpany.text.isEmpty()) {
                    ToastUtil.showShort("请填写物流公司")
                    return
                }
                if (et_return_express_no.text.isEmpty()) {
                    ToastUtil.showShort("请填写物流单号")
                    return
                }

                // Surrounding whitespace is trimmed only after the emptiness check, so input made
                // only of spaces passes the check and is sent as an empty string.
                val logisticsCompany = et_return_express_commpany.text.trim().toString()
                val logisticsNumber = et_return_express_no.text.trim().toString()
                ShowDialogIntegration.showConfirmDeliverDialog(
                    this,
                    refundId,
                    logisticsCompany,
                    logisticsNumber,
                    mPresenter
                )
            }
            btn_undo_return_undeliver -> {
                ShowDialogIntegration.showUndoApplyDialog(this, refundId, mPresenter)
            }
            // Both express rows open LogicsticsDetailActivity with no extras.
            rl_look_express_received -> {
                startActivity(
                    Intent(
                        this,
                        LogicsticsDetailActivity::class.java
                    )
                )
            }
            rl_look_express_success -> {
                startActivity(
                    Intent(
                        this,
                        LogicsticsDetailActivity::class.java
                    )
                )
            }
            tv_btn_undo_return_reject -> {
                ShowDialogIntegration.showUndoApplyDialog(this, refundId, mPresenter)
            }
            // Repeats the visibility rule from getOrderDetailSuccess, so a click before the order
            // detail has loaded does nothing.
            tv_btn_contact_merchant_reject -> {
                if (merchantId > 0) {
                    if (merchantNameContent.isNotEmpty()) {
                        val bundle = Bundle().apply {
                            putInt("merchant_Id", merchantId)
                            putString("merchant_name", merchantNameContent)
                        }
                        startActivity(this, tv_btn_contact_merchant_reject, ChatActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    /**
     * Only request 1000, the assessment screen, closes this activity, and only when it returns
     * RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            finish()
        }
    }

    /**
     * Builds the Dagger view component from App.appComponent, injects mPresenter and attaches this
     * view so presenter callbacks can reach it.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    /**
     * After a successful undo the detail is fetched again, and the new status redraws the screen.
     */
    override fun cancelSuccess() {
        ToastUtil.showShort("撤销成功")
        mPresenter.getReturnDetail(refundId)
    }

    /**
     * After the tracking info is submitted, a reload moves the screen on to the next status.
     */
    override fun deliverSuccess() {
        ToastUtil.showShort("物流信息提交成功")
        mPresenter.getReturnDetail(refundId)
    }

    /**
     * Central render step: it copies the detail into fields, shows the section for the status,
     * builds the progress steps, sets the wording for refund-only or return-goods, fills the
     * product block and then asks for the order detail. It relies on status, orderId, orderItemId,
     * onlyRefund, productCover, productName, skuAttrsName, buyerMessage, reason, createAt,
     * refundedPrice and payId all being non-null.
     */
    override fun getReturnDetailSuccess(it: ReturnDetailVo) {
        status = it.data!!.status!!
        returnDetailData = it.data
        // These copies feed the edit action; the per-item price is taken from refundedPrice.
        orderDetailItems.skuAttrsName = it.data.skuAttrsName
        orderDetailItems.quantity = it.data.quantity
        orderDetailItems.productCover = it.data.productCover
        orderDetailItems.orderItemId = it.data.orderItemId
        orderDetailItems.productName = it.data.productName
        orderDetailItems.skuId = it.data.skuId
        orderDetailItems.productAliasId = it.data.productAliasId
        orderDetailItems.perPayPrice = it.data.refundedPrice
        // Kept in fields so the edit bundle can send them without the detail.
        orderId = it.data.orderId!!
        orderItemId = it.data.orderItemId!!
        if (!it.data.merchantName.isNullOrEmpty()) {
            this.merchantName.text = "收件人：" + it.data.merchantName
        }
        if (!it.data.merchantPhone.isNullOrEmpty()) {
            this.merchantPhone.text = "电话：" + it.data.merchantPhone
        }
        // Cleared on every reload so that repeated loads do not add steps again. State 1 marks a
        // step as done and -1 as not reached; only the first step starts done.
        stepList.clear()
        var startStep = StepBean("提交申请", 1)
        var reviewStep = StepBean("商家审核", -1)
        var receivedStep = StepBean("商家收货", -1)
        var backHandleStep = StepBean("商家处理", -1)
        var backHandleSuccess = StepBean("完成", -1)
        // Sections are only made visible here and are not reset first. That is why statuses 2 and
        // 20 hide earlier sections explicitly when a reload follows a status change.
        when (status) {
            // Shows the waiting-for-review section and starts the countdown from refundReviewTime,
            // which must not be null.
            0 -> {
                this.include_return_unreviewed.visibility = View.VISIBLE
                this.rl_btn_unreviewed.visibility = View.VISIBLE
                interval(it.data.refundReviewTime!!, this.tv_left_time)
            }
            // The review step is done; shows the send-back section with the apply time and the
            // merchant address built from province, city, area and street.
            1 -> {
                reviewStep.state = 1
                this.include_return_undeliver.visibility = View.VISIBLE
                this.rl_btn_undeliver.visibility = View.VISIBLE
                this.tv_undeliver_apply_time.text = DateFormatter.getLongTime(it.data.createAt!!)
                this.tv_undeliver_address.text = String.format(
                    this@ReturnDetailActivity.getString(R.string.return_address_value),
                    it.data.merchantProvince + it.data.merchantCity + it.data.merchantArea + it.data.merchantAddress
                )
            }
            // Hides the status-1 section and buttons so that, after deliverSuccess reloads, the
            // received section replaces them.
            2 -> {
                reviewStep.state = 1
                this.include_return_received.visibility = View.VISIBLE
                this.include_return_undeliver.visibility = View.GONE
                this.rl_btn_undeliver.visibility = View.GONE
                this.tv_received_address.text = String.format(
                    this@ReturnDetailActivity.getString(R.string.return_address_value),
                    it.data.merchantProvince + it.data.merchantCity + it.data.merchantArea + it.data.merchantAddress
                )


                // lineStatus is a comma-separated list whose entries are parsed as millisecond
                // timestamps. For example, "t0,t1" splits into two items, so index 1 is read here.
                val lineStatus = it.data.lineStatus?.split(",")
                // Tracking is requested only when both the order id and the tracking number exist;
                // otherwise the delivery row is hidden.
                if (!it.data.orderId.isNullOrEmpty() && !it.data.logisticsNumber.isNullOrEmpty()) {
                    mPresenter.fetchLogistics(it.data.logisticsNumber, it.data.orderId)
                } else {
                    this.ll_un_delivery.visibility = View.GONE
                }

                this.tv_express_context_received.text =
                    "物流信息：${it.data.logisticsCompany}（${it.data.logisticsNumber}）"
                // Index 1 is used only when the list has at least two items and that item is not
                // empty, so "t0" or "t0," keeps the layout text.
                if (!lineStatus.isNullOrEmpty() && lineStatus.size > 1) {
                    if (lineStatus[1].isNotEmpty()) {
                        this.tv_express_time_received.text =
                            DateFormatter.getLongTime(lineStatus[1].toLong())
                    }
                }

            }
            // The review and received steps are done, so three of the five steps show as complete.
            3 -> {
                reviewStep.state = 1
                receivedStep.state = 1
                val onlyRefundMoney = it.data.onlyRefund!!
                // A refund-only request has no return parcel, so the address and delivery rows are
                // hidden and only the waiting message is shown.
                if (onlyRefundMoney) {//仅退款
                    this.include_return_received.visibility = View.VISIBLE
                    this.ll_address.visibility = View.GONE
                    this.ll_un_delivery.visibility = View.GONE
                    this.received_text.text = "审核通过，等待商家处理"
                } else {//退货退款
                    this.include_return_received.visibility = View.VISIBLE
                    this.received_text.text = "卖家已确认收货，待商家处理"
                    val lineStatus = it.data.lineStatus?.split(",")
                    if (!lineStatus.isNullOrEmpty()) {
                        val lineStatusSize = lineStatus.size
                    }
                    this.tv_received_address.text = String.format(
                        this@ReturnDetailActivity.getString(R.string.return_address_value),
                        it.data.merchantProvince + it.data.merchantCity + it.data.merchantArea + it.data.merchantAddress
                    )
                    if (!it.data.orderId.isNullOrEmpty() && !it.data.logisticsNumber.isNullOrEmpty()) {
                        mPresenter.fetchLogistics(it.data.logisticsNumber, it.data.orderId)
                    } else {
                        this.ll_un_delivery.visibility = View.GONE
                    }
                    this.tv_express_context_received.text =
                        "物流信息：${it.data.logisticsCompany}（${it.data.logisticsNumber}）"
                    // In this branch the time comes from index 2, so it needs at least three
                    // items, for example "t0,t1,t2".
                    if (!lineStatus.isNullOrEmpty() && lineStatus.size > 2) {
                        if (lineStatus[2].isNotEmpty()) {
                            this.tv_express_time_received.text =
                                DateFormatter.getLongTime(lineStatus[2].toLong())
                        }
                    }
                }
            }

            // Marks all five steps done and shows the success section with the time from index 2
            // and the refunded amount shown twice.
            10 -> {

                reviewStep.state = 1
                receivedStep.state = 1
                backHandleStep.state = 1
                backHandleSuccess.state = 1
                this.include_return_success.visibility = View.VISIBLE

                val lineStatus = it.data.lineStatus?.split(",")
                if (!lineStatus.isNullOrEmpty() && lineStatus.size > 2) {
                    if (lineStatus[2].isNotEmpty()) {
                        this.tv_return_success_time.text = format.format(Date(lineStatus[2].toLong()))
                    }
                }
                this.ll_delivery.visibility = View.GONE
                this.tv_refund_price.text = "￥${it.data.refundedPrice}"
                this.tv_refund_buyer_price.text = "￥${it.data.refundedPrice}"
            }
            // Renders exactly the same as status 10.
            11 -> {
                reviewStep.state = 1
                receivedStep.state = 1
                backHandleStep.state = 1
                backHandleSuccess.state = 1
                this.include_return_success.visibility = View.VISIBLE

                val lineStatus = it.data.lineStatus?.split(",")
                if (!lineStatus.isNullOrEmpty() && lineStatus.size > 2) {
                    if (lineStatus[2].isNotEmpty()) {
                        this.tv_return_success_time.text = format.format(Date(lineStatus[2].toLong()))
                    }
                }
                this.ll_delivery.visibility = View.GONE
                this.tv_refund_price.text = "￥${it.data.refundedPrice}"
                this.tv_refund_buyer_price.text = "￥${it.data.refundedPrice}"
            }
            // Shows the undone section and hides the review and send-back sections and buttons
            // that an earlier load may have made visible, so the refresh after cancelSuccess
            // leaves only this section.
            20 -> {
                this.include_undo_return.visibility = View.VISIBLE

                this.include_return_unreviewed.visibility = View.GONE
                this.rl_btn_unreviewed.visibility = View.GONE
                this.include_return_undeliver.visibility = View.GONE
                this.rl_btn_undeliver.visibility = View.GONE

                // String.split always returns at least one element, so index 0 is reachable
                // whenever lineStatus is not null; an empty first item leaves the time label
                // unchanged.
                val lineStatus = it.data.lineStatus?.split(",")
                if (!lineStatus.isNullOrEmpty() && lineStatus.size > 0) {
                    if (lineStatus[0].isNotEmpty()) {
                        val undoTime = DateFormatter.getLongTime(lineStatus[0].toLong())
                        this.tv_undo_return_time.text = undoTime
                    }
                }
            }
            // Shows the application-rejected section with the time from index 1 and the merchant's
            // refuseReason filled into the reject_reason_value template.
            100 -> {
                reviewStep.state = 1
                this.include_return_reject_apply.visibility = View.VISIBLE
                val lineStatus = it.data.lineStatus?.split(",")
                if (!lineStatus.isNullOrEmpty() && lineStatus.size > 1) {
                    if (lineStatus[1].isNotEmpty()) {
                        this.tv_reject_apply_time.text = DateFormatter.getLongTime(lineStatus[1].toLong())
                    }
                }
                this.tv_reject_apply_reason.text =
                    String.format(this@ReturnDetailActivity.getString(R.string.reject_reason_value), it.data.refuseReason)
            }
            // Shows the rejection-after-receipt section with the time from index 2 and
            // refuseProductReason.
            101 -> {
                reviewStep.state = 1
                this.include_return_reject_receice.visibility = View.VISIBLE
                val lineStatus = it.data.lineStatus?.split(",")
                if (!lineStatus.isNullOrEmpty() && lineStatus.size > 2) {
                    if (lineStatus[2].isNotEmpty()) {
                        this.tv_reject_receive_time.text = DateFormatter.getLongTime(lineStatus[2].toLong())
                    }
                }
                this.tv_reject_receive_reason.text =
                    String.format(this@ReturnDetailActivity.getString(R.string.reject_reason_value), it.data.refuseProductReason)
            }
        }
        // Runs after the status sections are set and swaps the wording between refund and
        // return-goods. It also picks which of the two undo buttons is visible; both open the same
        // dialog.
        if (it.data.onlyRefund!!) {
            tv_title.text = "退款详情"
            wait_exchange_review.text = "等待商家处理退款申请"
            rl_wait_exchange_content_title.visibility = View.GONE
            ll_wait_exchange_content.visibility = View.GONE
            btn_undo_return_unreviewed.visibility = View.GONE
            btn_undo_return_unreviewed2.visibility = View.VISIBLE
            return_goods_info.text = "退款信息"
            tv_undo_return_title.text = "撤销退款"
            tv_return_success_title.text = "退款成功"
            tv_return_reason.text = "退款原因：" + it.data.reason
            tv_reject_content.text = "商家已拒绝您的退款申请"
        } else {
            tv_title.text = "退货详情"
            wait_exchange_review.text = "等待商家处理退货申请"
            rl_wait_exchange_content_title.visibility = View.VISIBLE
            ll_wait_exchange_content.visibility = View.VISIBLE
            btn_undo_return_unreviewed.visibility = View.VISIBLE
            btn_undo_return_unreviewed2.visibility = View.GONE
            return_goods_info.text = "退货信息"
            tv_undo_return_title.text = "撤销退货"
            tv_return_success_title.text = "退货成功"
            tv_return_reason.text =
                String.format(this@ReturnDetailActivity.getString(R.string.return_reason_value), it.data.reason)
            tv_reject_content.text = "商家已拒绝您的退货申请"
        }
        // Statuses 20 and 100 end early, so only two steps are added, with the second one renamed
        // and marked done. Every other status adds all five, for example status 1 shows two of
        // five done.
        if (status == 20) {
            reviewStep.name = "已撤销"
            reviewStep.state = 1
            stepList.add(startStep)
            stepList.add(reviewStep)
        } else if (status == 100) {
            reviewStep.name = "商家拒绝"
            reviewStep.state = 1
            stepList.add(startStep)
            stepList.add(reviewStep)
        } else {
            stepList.add(startStep)
            stepList.add(reviewStep)
            stepList.add(receivedStep)
            stepList.add(backHandleStep)
            stepList.add(backHandleSuccess)
        }

        // The step list has to be filled before it is handed to the step view; the colours are set
        // in the same chain.
        val stepView = step_view.setStepViewTexts(stepList) //总步骤
            .setTextSize(12) //set textSize
            .setStepsViewIndicatorCompletedLineColor(ofColor(this, R.color.white))  //设置StepsViewIndicator完成线的颜色
            .setStepsViewIndicatorUnCompletedLineColor(
                ofColor(
                    this,
                    R.color.grey_300
                )
            )//设置StepsViewIndicator未完成线的颜色
            .setStepViewComplectedTextColor(ofColor(this, R.color.white)) //设置StepsView text完成线的颜色
            .setStepViewUnComplectedTextColor(ofColor(this, R.color.white)) //设置StepsView text未完成线的颜色
        // The complete icon marks done steps; the default and attention icons use the same dot.
        stepView.run {
            setStepsViewIndicatorCompleteIcon(
                ContextCompat.getDrawable(
                    this@ReturnDetailActivity,
                    R.mipmap.process_icon_finish
                )
            ) //设置StepsViewIndicator CompleteIcon

            setStepsViewIndicatorDefaultIcon(
                ContextCompat.getDrawable(
                    this@ReturnDetailActivity,
                    R.mipmap.process_dot_normal
                )
            ) //设置StepsViewIndicator DefaultIcon
            setStepsViewIndicatorAttentionIcon(
                ContextCompat.getDrawable(
                    this@ReturnDetailActivity,
                    R.mipmap.process_dot_normal
                )
            ) //设置StepsViewIndicator AttentionIcon
        }
        // The product fields are kept as well as shown, and each uses !!, so a null value there
        // throws.
        productCover = it.data.productCover!!
        Glide.with(this).load(it.data.productCover).into(iv_goods_logo)
        productName = it.data.productName!!
        tv_goods_name.text = it.data.productName

        skuAttrsName = it.data.skuAttrsName!!
        tv_goods_value.text = it.data.skuAttrsName

        // An empty buyer message shows the "none" note and stores an empty string.
        if (it.data.buyerMessage!!.isEmpty()) {
            tv_note.text = "备注：无"
            buyerMessage = ""
        } else {
            tv_note.text = "备注：${it.data.buyerMessage}"
            buyerMessage = it.data.buyerMessage!!
        }
        reason = it.data.reason!!

        tv_apply_time.run {
            text = String.format(
                this@ReturnDetailActivity.getString(R.string.apply_time_value),
                DateFormatter.getLongTime(it.data.createAt!!)
            )
        }

        // Kept as text so the edit action can send it as "order_amount".
        refundedPrice = it.data.refundedPrice!!.toString()
        tv_receiver_address.run {
            text = String.format(
                this@ReturnDetailActivity.getString(R.string.refund_money_value),
                it.data.refundedPrice
            )
        }

        tv_return_no.run {
            text = String.format(this@ReturnDetailActivity.getString(R.string.return_no_value), it.data.refundId)
        }
        // Runs last, so the contact button depends on a second request that finishes after this
        // render.
        val orderId = it.data.orderId
        val payId = it.data.payId!!
        mPresenter.getOrderDetail(orderId, payId)
    }

    /**
     * Takes the merchant from the first order only and then shows the reject-section contact
     * button when both values are usable; otherwise it hides the button.
     */
    override fun getOrderDetailSuccess(it: OrderDetailVo) {
        // With no orders, the fields keep their earlier values, which are 0 and empty on the first
        // load, so the button is hidden.
        if (!it.data?.orders.isNullOrEmpty()) {
            this.merchantId = it.data?.orders?.get(0)?.merchantId!!
            this.merchantNameContent = it.data?.orders?.get(0)?.merchantName!!
        }

        // Uses the same rule as the click handler, so the button is visible exactly when a click
        // can open ChatActivity.
        if (merchantId > 0) {
            if (merchantNameContent.isNotEmpty()) {
                this.tv_btn_contact_merchant_reject.visibility = View.VISIBLE
            } else {
                this.tv_btn_contact_merchant_reject.visibility = View.GONE
            }
        } else {
            this.tv_btn_contact_merchant_reject.visibility = View.GONE
        }
    }

    /**
     * Fills both the success and the received tracking rows from one trace; with no traces it
     * hides both content rows.
     */
    override fun onLogisticsData(it: LogisticsData) {
        if (!it.traces.isNullOrEmpty()) {
            // Uses the last element, for example index 2 when there are three traces.
            val data = it.traces[it.traces.size - 1]
            tv_logicstics_detail_success.text = data.acceptStation
            tv_logicstics_detail_time.text = data.acceptTime
            tv_express_context_received.text = data.acceptStation
            tv_express_time_received.text = data.acceptTime
        } else {
            rl_content.visibility = View.GONE
            rl_content2.visibility = View.GONE
        }

    }

    /**
     * Shows the error message, or a no-logistics text when none is given, in both rows and hides
     * the detail rows.
     */
    override fun onLogisticsError(it: LogisticsVo?) {
        if (it == null) {
            tv_logicstics_context_success.text = "暂无物流信息"
            tv_express_context_received.text = "暂无物流信息"
        } else {
            tv_logicstics_context_success.text = it.message
            tv_express_context_received.text = it.message
        }

        rl_content.visibility = View.GONE
        rl_content2.visibility = View.GONE
    }

    /**
     * Refreshes the countdown text in the given view on the main thread.
     */
    fun interval(offerEndTime: Long, view: TextView) {
        // A zero end time stops any running ticker and starts none.
        if (offerEndTime == 0L) {
            cancel()
            return
        }
        // Ticks every 10 ms. Each tick adds the current clock time to offerEndTime and formats the
        // sum with DateFormatter.getStringByTime2 into the left_time_num string.
        mDisposable = Observable.interval(10, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val time = offerEndTime + System.currentTimeMillis().toLong()
                view.text = String.format(
                    this.resources.getString(R.string.left_time_num),
                    DateFormatter.getStringByTime2(time)
                )
            }, {
                // On an error the ticker is started again with the same arguments, and the new
                // disposable replaces the old one.
                interval(offerEndTime, view)
            })
    }

    /**
     * Disposes only a ticker that exists and is still live, so calling it again or before any
     * ticker has started does nothing.
     */
    fun cancel() {
        if (null != mDisposable && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
            Log.e("mDisposable", "---定时器取消---")
        }
    }

    /**
     * Stops the countdown so that ticks do not keep writing to views after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

}
