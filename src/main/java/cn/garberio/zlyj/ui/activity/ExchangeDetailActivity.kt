/*
 * Shows the detail page for one exchange (换货) request and drives its after-sale actions. initViews
 * reads the refund id and asks ExchangeDetailPresenter for the detail; getExchangeDetailSuccess
 * then picks panels, buttons and progress steps from the numeric status, and may trigger a
 * logistics fetch whose result comes back through onLogisticsData or onLogisticsError. The
 * confirm, add and cancel callbacks reload the same detail, so every status change goes back
 * through getExchangeDetailSuccess. A countdown timer runs only for unreviewed requests and is
 * stopped through cancel when the activity is destroyed.
 */
package cn.garberio.zlyj.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ExchangeDetailData
import cn.garberio.zlyj.pojo.ExchangeDetailVo
import cn.garberio.zlyj.pojo.LogisticsData
import cn.garberio.zlyj.pojo.LogisticsVo
import cn.garberio.zlyj.pojo.OrderDetailItems
import cn.garberio.zlyj.pojo.OrderDetailVo
import cn.garberio.zlyj.ui.mvpview.ExchangeDetailMvpView
import cn.garberio.zlyj.ui.presenter.ExchangeDetailPresenter
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil
import com.baoyachi.stepview.bean.StepBean
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_exchange_detail.*
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * 换货的详情
 * */
class ExchangeDetailActivity : BaseActivity(), ExchangeDetailMvpView {

    @SuppressLint("SimpleDateFormat")
    val format =  SimpleDateFormat("yyyy年MM月dd日 HH:mm")

    /**
     * Stays null until the first detail load succeeds; onClick checks it before opening the
     * after-sale assessment, and passes it as a parcelable there.
     */
    var exchangeDetailData: ExchangeDetailData? = null
    /**
     * Holds the subscription started by interval. A later call to interval replaces this
     * reference, so cancel only reaches the subscription stored most recently.
     */
    var mDisposable: Disposable? = null

    @Inject lateinit var mPresenter: ExchangeDetailPresenter
    /**
     * Filled field by field from each detail response, then passed as "order_detail" when the
     * buyer opens the edit-application screen.
     */
    private var orderDetailItems = OrderDetailItems()

    /**
     * merchantId and merchantNameContent keep their defaults of 0 and "" until
     * getOrderDetailSuccess finds an order, and those defaults keep the contact-merchant button
     * hidden.
     */
    private var merchantId = 0
    private var orderId = ""
    private var orderItemId = ""
    private var merchantNameContent = ""

    /**
     * Takes the merchant from the first order only. The !! operators throw if that order has a
     * null merchantId or merchantName.
     */
    override fun getOrderDetailSuccess(it: OrderDetailVo) {
        if (!it.data?.orders.isNullOrEmpty()) {
            val orders = it.data?.orders?.get(0)!!
            merchantId = orders.merchantId!!
            merchantNameContent = orders.merchantName!!
        }

        // Both checks are needed here and again in onClick, because the button must not open a
        // chat without a merchant id and a merchant name.
        if (merchantId > 0 && merchantNameContent.isNotEmpty()) {
            tv_btn_contact_merchant_reject.isVisible = true
        } else {
            tv_btn_contact_merchant_reject.isVisible = false
        }


    }

    /**
     * Uses the last element of traces as the latest event and writes it into both the received and
     * the confirm rows, whichever panel is showing. An empty or null list hides both content rows.
     */
    override fun onLogisticsData(it: LogisticsData) {
        if (!it.traces.isNullOrEmpty()) {
            val traces1 = it.traces[it.traces.size - 1]

            tv_express_detail_received.text = traces1.acceptStation
            tv_express_detail_time_received.text = traces1.acceptTime

            tv_express_detail_confirm.text = traces1.acceptStation
            tv_express_detail_time_confirm.text = traces1.acceptTime
        } else {
            rl_content.isVisible = false
            rl_content2.isVisible = false
        }
    }

    /**
     * A null error object falls back to the fixed "no logistics information" text; otherwise the
     * server message is shown. In both cases the detail rows are hidden.
     */
    override fun onLogisticsError(it: LogisticsVo?) {
        if (null == it) {
            tv_express_context_received.text = "暂无物流信息"
            tv_express_context_confirm.text = "暂无物流信息"
        } else {
            tv_express_context_received.text = it.message
            tv_express_context_confirm.text = it.message
        }


        rl_content.isVisible = false
        rl_content2.isVisible = false

    }

    /**
     * This callback and the two after it reload the detail by refundId rather than changing the
     * views directly, so the status-driven layout below is rebuilt from server data.
     */
    override fun confirmSuccess() {
        ToastUtil.showShort("确认成功")
        mPresenter.getExchangeDetail(refundId)
    }

    override fun addSuccess() {
        ToastUtil.showShort("添加物流成功")
        mPresenter.getExchangeDetail(refundId)
    }

    override fun cancelSuccess() {
        ToastUtil.showShort("撤销成功")
        mPresenter.getExchangeDetail(refundId)
    }

    /**
     * refundId comes from the launching intent and keys every presenter call and dialog on this
     * page; status is -1 until a detail has loaded.
     */
    var refundId = 0L
    var status = -1
    /**
     * Visibility is only switched on for the panels of the current status, and a few branches
     * switch earlier panels off. So after a reload, for example from status 1 to 2, the older
     * panels stay visible unless a branch hides them.
     */
    override fun getExchangeDetailSuccess(it: ExchangeDetailVo) {
        // The !! throws a NullPointerException when data or status is missing, so nothing below
        // runs without a status.
        status = it.data?.status!!
        exchangeDetailData = it.data
        orderDetailItems?.skuAttrsName = it?.data?.skuAttrsName
        orderDetailItems?.quantity = it?.data?.quantity
        orderDetailItems?.productCover = it?.data?.productCover
        orderDetailItems?.orderItemId = it?.data?.orderItemId
        orderDetailItems?.productName = it?.data?.productName
        orderDetailItems.skuId = it?.data?.skuId
        orderDetailItems.productAliasId = it?.data?.productAliasId
        orderDetailItems?.quantity = it?.data?.quantity
        // orderId and orderItemId are required here and are later sent to the edit-application
        // screen.
        orderId = it?.data?.orderId!!
        orderItemId = it?.data?.orderItemId!!
        if (!it?.data?.merchantName.isNullOrEmpty()) {
            merchantName.text = "收件人：" + it.data?.merchantName
        }
        if (!it?.data?.merchantPhone.isNullOrEmpty()) {
            merchantPhone.text = "电话：" + it.data?.merchantPhone
        }

        // Cleared first because each reload rebuilds the whole list; without this, steps would
        // pile up on every refresh.
        stepList.clear()

        // State 1 marks a step as reached and -1 as not yet reached. Each status branch below
        // raises the states of the steps it has passed.
        val setp1 = StepBean("提交申请", 1)
        val setp2 = StepBean("商家审核", -1)
        val setp3 = StepBean("商家收货", -1)
        val setp4 = StepBean("商家处理", -1)
        val setp5 = StepBean("完成", -1)


        // Any status not listed here, for example 4, changes no panel, and only the first step
        // ends up marked.
        when (status) {
            0 -> {  //未审核
                include_exchange_unreviewed.isVisible = true
                rl_btn_unreviewed.isVisible = true
                // 申请后 7 天的截止时间
                interval(it.data?.createAt!! + 7*24*60*60*1000L, tv_left_time)
            }
            1 -> {
                //未发货
                setp2.state = 1
                include_exchange_undeliver.isVisible = true
                rl_btn_undeliver.isVisible = true
                tv_undeliver_apply_time.text = DateFormatter.getLongTime(it.data?.updateAt!!)
                // The merchant address parts are joined before formatting. A null part turns into
                // the text "null", because Kotlin string concatenation accepts nullable values.
                tv_undeliver_address.text = getString(R.string.return_address_value).format(
                    it.data?.merchantProvince + it.data?.merchantCity + it.data?.merchantArea + it.data?.merchantAddress
                )

            }

            2 -> {  //已收货
                setp2.state = 1

                include_exchange_received.isVisible = true

                // Status 2 follows status 1, so the undeliver panel and its buttons are hidden
                // here in case an earlier load showed them.
                include_exchange_undeliver.isVisible = false
                rl_btn_undeliver.isVisible = false

                tv_received_address.text = getString(R.string.return_address_value).format(
                    it.data?.merchantProvince + it.data?.merchantCity + it.data?.merchantArea + it.data?.merchantAddress
                )
                // lineStatus is a comma-separated list of millisecond timestamps, and each status
                // reads its own index. With "100,200,300,400", status 2 reads 200, status 3 reads
                // 300 and status 5 reads 400.
                val split = it.data?.lineStatus?.split(",")

                // Logistics are fetched only when both orderId and logisticsNumber are present;
                // otherwise the logistics block is hidden and no request is made.
                if(!it.data?.orderId.isNullOrEmpty()) {
                    if (!it.data?.logisticsNumber.isNullOrEmpty()) {
                        mPresenter.fetchLogistics(it.data?.logisticsNumber!!,it.data?.orderId!!)
                    } else {
                        ll_exchange_logisitcs.isVisible = false
                    }
                } else {
                    ll_exchange_logisitcs.isVisible = false
                }
                // Shown as "物流信息：Company（Number）" using the buyer's own shipment, whether or not a
                // tracking fetch was started.
                tv_express_context_received.text = "物流信息：" + it.data?.buyerLogisticsCompany + "（" + it.data?.buyerLogisticsNumber + "）"
                // The size check guards the index. toLong still throws if that element is not a
                // number.
                if (!split.isNullOrEmpty() && split.size > 1) {
                    if (split[1].isNotEmpty()) {
                        tv_express_time_received.text = DateFormatter.getLongTime(split[1]?.toLong())
                    }
                }
            }
            3 -> {  //商家已收货，待处理
                setp2.state = 1
                setp3.state = 1
                include_exchange_received.isVisible = true
                tv_received_apply_time.text = DateFormatter.getLongTime(it.data?.updateAt!!)
                received_text.text = "卖家已确认收货，待商家处理"
                tv_received_address.text = getString(R.string.return_address_value).format(
                    it.data?.merchantProvince + it.data?.merchantCity + it.data?.merchantArea + it.data?.merchantAddress
                )
                // The same timestamp list as in status 2, read one position later at index 2.
                val split = it.data?.lineStatus?.split(",")

                if(!it.data?.orderId.isNullOrEmpty()) {
                    if (!it.data?.logisticsNumber.isNullOrEmpty()) {
                        mPresenter.fetchLogistics(it.data?.logisticsNumber!!,it.data?.orderId!!)
                    } else {
                        ll_exchange_logisitcs.isVisible = false
                    }
                } else {
                    ll_exchange_logisitcs.isVisible = false
                }
                tv_express_context_received.text = "物流信息：" + it.data?.buyerLogisticsCompany + "（" + it.data?.buyerLogisticsNumber + "）"
                if (!split.isNullOrEmpty() && split.size > 2) {
                    if (split[2].isNotEmpty()) {
                        tv_express_time_received.text = DateFormatter.getLongTime(split[2]?.toLong())
                    }
                }
            }
            // The fourth step is renamed to "商家发货" only for this status; every other status keeps
            // "商家处理".
            5 -> {
                //商家已发货
                setp2.state = 1
                setp3.state = 1
                setp4.state = 1
                setp4.name = "商家发货"

                include_exchange_confirm.isVisible = true  //商家已发货
                include_exchange_received.isVisible = true
                // Hidden before the fetch check, so the block stays hidden on this status whatever
                // the checks below decide.
                ll_exchange_logisitcs.isVisible = false
                tv_received_apply_time.text = DateFormatter.getLongTime(it.data?.updateAt!!)
                received_text.text = "商家已发货，等待买家确认收货"
                tv_received_address.text = getString(R.string.return_address_value).format(
                    it.data?.merchantProvince + it.data?.merchantCity + it.data?.merchantArea + it.data?.merchantAddress
                )

                val split = it.data?.lineStatus?.split(",")
                if(!it.data?.orderId.isNullOrEmpty()) {
                    if (!it.data?.logisticsNumber.isNullOrEmpty()) {
                        mPresenter.fetchLogistics(it.data?.logisticsNumber!!,it.data?.orderId!!)
                    } else {
                        ll_exchange_logisitcs.isVisible = false
                    }
                } else {
                    ll_exchange_logisitcs.isVisible = false
                }
                // Writes into the confirm row instead of the received row, matching the confirm
                // panel shown for this status.
                tv_express_context_confirm.text = "物流信息：" + it.data?.buyerLogisticsCompany + "（" + it.data?.buyerLogisticsNumber + "）"
                if (!split.isNullOrEmpty() && split.size > 3) {
                    if (split[3].isNotEmpty()) {
                        tv_express_time_confirm.text = DateFormatter.getLongTime(split[3]?.toLong())
                    }
                }
            }
            // Statuses 10 and 11 render the same completed layout: all five steps are reached, and
            // the merchant's outgoing shipment is shown instead of the buyer's.
            10 -> {
                //换货完成
                setp2.state = 1
                setp3.state = 1
                setp4.state = 1
                setp5.state = 1

                include_exchange_success.isVisible = true
                include_exchange_confirm.isVisible = false

                val split = it.data?.lineStatus?.split(",")
                tv_exchange_success_time.text = DateFormatter.getLongTime(it.data?.updateAt!!)

                ll_delivery.isVisible = false
                tv_express_context_success.text = "发货物流：" + it?.data?.merchantLogisticsCompany + "（" + it?.data?.merchantLogisticsNumber + "）"
            }
            11 -> {
                //换货完成
                setp2.state = 1
                setp3.state = 1
                setp4.state = 1
                setp5.state = 1

                include_exchange_success.isVisible = true
                include_exchange_confirm.isVisible = false

                tv_exchange_success_time.text = DateFormatter.getLongTime(it.data?.updateAt!!)
                ll_delivery.isVisible = false
                tv_express_context_success.text = "发货物流：" + it?.data?.merchantLogisticsCompany + "（" + it?.data?.merchantLogisticsNumber + "）"
            }
            // Hides both pending panels with their buttons, because a request can be withdrawn
            // from either of them.
            20 -> {
                //已撤销
                include_undo_exchange.isVisible = true
                include_exchange_undeliver.isVisible = false
                rl_btn_undeliver.isVisible = false
                include_exchange_unreviewed.isVisible = false
                rl_btn_unreviewed.isVisible = false
                tv_undo_exchange_time.text = DateFormatter.getLongTime(it.data?.updateAt!!)


            }
            // Rejection stops progress after the review step, so only step 2 is raised.
            100 -> {
                //商家拒绝换货申请
                setp2.state = 1
                include_return_reject_apply.isVisible = true
                tv_reject_apply_time.text = DateFormatter.getLongTime(it.data?.updateAt!!)
                tv_reject_content.text = "商家已拒绝您的换货申请"
                tv_reject_apply_reason.text = "拒绝理由：" + it.data?.refuseReason
            }
            101 -> {
                //商家拒绝收货
                setp2.state = 1
                include_return_reject_receice.isVisible = true
                tv_reject_receive_time.text = DateFormatter.getLongTime(it.data?.updateAt!!)
                tv_reject_receive_reason.text = "拒绝理由：" + it.data?.refuseProductReason
            }
        }

        // A withdrawn request shows just two steps, the second renamed "已撤销"; every other status
        // shows all five.
        if (status == 20) {
            setp2.name = "已撤销"
            setp2.state = 1
            stepList.add(setp1)
            stepList.add(setp2)
        } else {
            stepList.add(setp1)
            stepList.add(setp2)
            stepList.add(setp3)
            stepList.add(setp4)
            stepList.add(setp5)
        }

        // The complete icon is process_icon_finish, and both the default and attention icons are
        // process_dot_normal. As a result the steps read only as finished or not finished.
        val stepView = step_view
        stepView.setStepViewTexts(stepList)//总步骤
            .setTextSize(12)//设置StepsView text字体大小
            .setStepsViewIndicatorCompletedLineColor(ofColor(this, R.color.white))//StepsViewIndicator完成线的颜色
            .setStepsViewIndicatorUnCompletedLineColor(ofColor(this, R.color.grey_300))//设置StepsViewIndicator未完成线的颜色
            .setStepViewComplectedTextColor(ofColor(this, R.color.white))//设置StepsView text完成的颜色
            .setStepViewUnComplectedTextColor(ofColor(this, R.color.white))//设置StepsView text未完成的颜色
            .setStepsViewIndicatorCompleteIcon(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.process_icon_finish
                )
            )//设置StepsViewIndicator CompleteIcon
            .setStepsViewIndicatorDefaultIcon(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.process_dot_normal
                )
            )//设置StepsViewIndicator DefaultIcon
            .setStepsViewIndicatorAttentionIcon(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.process_dot_normal
                )
            )//设置StepsViewIndicator AttentionIcon

        // These copies feed the edit-application bundle (quantity, reason). Each !! throws if the
        // server leaves that field null.
        productCover = it.data?.productCover!!
        Glide.with(this).load(productCover).into(iv_goods_logo)
        productName = it.data?.productName!!
        tv_goods_name.text = productName
        quantity = it.data?.quantity!!
        skuAttrsName = it.data?.skuAttrsName!!
        tv_goods_value.text = skuAttrsName
        productRemark = it.data?.productRemark!!
        tv_note.text = "备注：" + productRemark
        buyerMessage = it.data?.buyerMessage!!
        reason = it.data?.reason!!
        tv_return_reason.text = "换货原因：" + reason
        tv_apply_time.text = "申请时间：" + DateFormatter.getLongTime(it.data?.createAt!!)
        tv_return_no.text = "换货编号：" + it.data?.exchangeId
        tv_receiver_address.text = "收货地址：" + it.data?.receiveProvince + it.data?.receiveCity + it.data?.receiveArea + it.data?.receiveAddress
        // toString on a null id gives the text "null", not an empty string.
        receiveAddressId = it.data?.receiveAddressId.toString()
        receivePhone = it.data?.receivePhone!!
        receiveName = it.data?.receiveName!!

    }

    override fun getContentViewId(): Int = R.layout.activity_exchange_detail

    var productCover: String = ""
    var productName: String = ""
    var skuAttrsName: String = ""
    var quantity: Int = 1
    var receiveAddressId: String = ""
    var receivePhone: String = ""
    var receiveName: String = ""
    var receiveProvince: String = ""
    var receiveCity: String = ""
    var receiveArea: String = ""
    var receiveAddress: String = ""
    var reason: String = ""
    var buyerMessage: String = ""
    var productRemark: String = ""
    var imags: List<String> = ArrayList()

    /**
     * With no extras, refundId stays 0 and no detail request is sent, so the page keeps its layout
     * defaults.
     */
    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        val bundle = intent.extras
        bundle?.let {
            refundId = bundle.getLong("refund_id")
            mPresenter.getExchangeDetail(refundId)
        }

        iv_back.setOnClickListener(this)
        rl_after_sale_assess.setOnClickListener(this)
        include_negotiate_history.setOnClickListener(this)
        btn_undo_return_unreviewed.setOnClickListener(this)
        btn_edit_apply_unreviewed.setOnClickListener(this)
        btn_undo_exchange_undeliver.setOnClickListener(this)
        tv_btn_undo_return_reject.setOnClickListener(this)
        btn_confirm_exchange_undeliver.setOnClickListener(this)
        tv_btn_confirm_finish.setOnClickListener(this)
        rl_look_express_received.setOnClickListener(this)
        rl_look_express_confirm.setOnClickListener(this)
        rl_look_express_success.setOnClickListener(this)
        negotiate_history_received.setOnClickListener(this)
        negotiate_history_confirm.setOnClickListener(this)
        tv_btn_contact_merchant_reject.setOnClickListener(this)
    }

    /**
     * The when branches compare the clicked view with each synthetic view reference; a view with
     * no branch here does nothing.
     */
    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> finish()
            rl_after_sale_assess -> {
                if (null == exchangeDetailData) {
                    return
                }
                //售后评价 type = 30
                var intent = Intent(this, AfterSaleAssessActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("type", 30)
                bundle.putParcelable("exchangeDetailData", exchangeDetailData)
                intent.putExtras(bundle)
                // Request code 1000 is matched in onActivityResult, which closes this page when
                // the assessment returns RESULT_OK.
                startActivityForResult(intent, 1000)
            }
            include_negotiate_history -> {  //查看协商历史
                val bundle = Bundle()
                // The "id" extra is only added when an exchange id is known; otherwise the history
                // screen gets an empty bundle.
                exchangeDetailData?.exchangeId?.let {
                    bundle.putLong("id", it)
                }
                val intent = Intent(this, NegotiateHistoryActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            btn_undo_return_unreviewed -> { //撤销申请
                ShowDialogIntegration.showUndoApplyDialog(this, refundId, null, mPresenter)
            }
            btn_edit_apply_unreviewed -> { //编辑申请
                val bundle = Bundle()
                // The bundle passes the current order item, quantity, reason and refundId, so
                // ApplyExchangeActivity edits this request instead of starting a new one.
                bundle.putInt("refund_type", 31)
                bundle.putParcelable("order_detail", orderDetailItems)
                bundle.putString("order_id", orderId)
                bundle.putString("order_item_id", orderItemId)
                bundle.putInt("order_quantity", quantity)
                bundle.putString("refund_reason", reason)
                bundle.putLong("refund_id", refundId)
                startActivity(
                    this,
                    btn_edit_apply_unreviewed,
                    ApplyExchangeActivity::class.java,
                    bundle
                )
            }
            btn_confirm_exchange_undeliver -> {
                // Both fields must be non-empty before the deliver dialog opens; the values are
                // trimmed only after these checks.
                if(et_return_express_commpany.text.isEmpty()) {
                    ToastUtil.showShort("请填写物流公司")
                    return
                }
                if(et_return_express_no.text.isEmpty()) {
                    ToastUtil.showShort("请填写物流单号")
                    return
                }
                val company = et_return_express_commpany.text.toString().trim()
                val no = et_return_express_no.text.toString().trim()
                ShowDialogIntegration.showConfirmDeliverDialog(this,refundId,company,no,null,mPresenter)
            }
            btn_undo_exchange_undeliver -> { //撤销申请
                ShowDialogIntegration.showUndoApplyDialog(this, refundId, null, mPresenter)
            }
            tv_btn_confirm_finish -> {  //确认完成
                ShowDialogIntegration.showConfirmExchangeDialog(this,refundId,mPresenter)
            }

            // These three rows open the logistics screen without extras, so it gets no number or
            // order id from here.
            rl_look_express_received -> {
                startActivity(Intent(this, LogicsticsDetailActivity::class.java))
            }
            rl_look_express_confirm -> {
                startActivity(Intent(this, LogicsticsDetailActivity::class.java))
            }
            rl_look_express_success -> {
                startActivity(Intent(this, LogicsticsDetailActivity::class.java))
            }
            negotiate_history_received -> { //查看协商历史
                val bundle = Bundle()
                exchangeDetailData?.exchangeId?.let {
                    bundle.putLong("id", it)
                }
                val intent = Intent(this, NegotiateHistoryActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            negotiate_history_confirm -> {
                val bundle = Bundle()
                exchangeDetailData?.exchangeId?.let {
                    bundle.putLong("id", it)
                }
                val intent = Intent(this, NegotiateHistoryActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            tv_btn_undo_return_reject -> { //取消申请
                ShowDialogIntegration.showUndoApplyDialog(this, refundId, null, mPresenter)
            }

            tv_btn_contact_merchant_reject -> { //联系商家
                if (merchantId > 0 && merchantNameContent.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putInt("merchant_Id", merchantId)
                    bundle.putString("merchant_name", merchantNameContent)
                    startActivity(this, tv_btn_contact_merchant_reject,ChatActivity::class.java, bundle)
                }
            }
        }

    }

    /**
     * Any result other than RESULT_OK leaves the page open; only request 1000 with OK finishes it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            1000 -> {
                finish()
            }
        }
    }

    /**
     * mPresenter is lateinit, so injection has to happen before initViews calls getExchangeDetail;
     * otherwise that access throws UninitializedPropertyAccessException. attachView registers this
     * activity for the presenter's callbacks.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Rebuilt on each detail load and handed to the step view; it holds two or five steps
     * depending on status.
     */
    var stepList = ArrayList<StepBean>()

    /**
     * 获取剩余时间用倒计时的形式展示
     * offerEndTime 结束时间
     */
    fun interval(offerEndTime: Long, view: TextView) {
        // An end time of 0 stops any running timer instead of starting one.
        if (offerEndTime == 0L) {
            this.cancel()
            return
        }
        // Ticks every 10 ms on the main thread and rewrites the label from offerEndTime through
        // left_time_num. On an error the same countdown is started again, and the new subscription
        // replaces mDisposable.
        mDisposable = Observable.interval(10, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    val interval = offerEndTime - System.currentTimeMillis().toLong()
                    val compareTo = interval.compareTo(0)
                    view.text = String.format(resources.getString(R.string.left_time_num),DateFormatter.getStringByTime2(offerEndTime))
                },
                Consumer {
                    interval(offerEndTime, view)
                }
            )

    }


    /**
     * Disposes the stored subscription only if one exists and is still active, so calling it twice
     * or before any timer was started does nothing.
     */
    fun cancel() {
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
                Log.e("mDisposable", "---定时器取消---")
            }
        }
    }

    /**
     * Stops the countdown so the 10 ms ticks stop updating views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
