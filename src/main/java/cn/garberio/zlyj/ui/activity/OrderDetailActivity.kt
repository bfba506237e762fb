/*
 * Shows one order's details and runs the actions a buyer can take on it. The presenter answers
 * through the view callbacks. getOrderDetailSuccess fills the screen and sets orderStatus and
 * lift, then judgeOrderState shows the buttons that fit that status. getUserInfoSuccess stores the
 * level and balance that payment and recharge rely on. Every click goes to onClick, which calls
 * the presenter or opens another screen. A payment returns through onPrePay and then the Alipay
 * handler or the EventBus WeChat callback, and both paths end in paySuccess. One shared disposable
 * holds the countdown timer, and cancel stops it, including on destroy.
 */
package cn.garberio.zlyj.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.appcore.util.alert.AlertHelper
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.carwash.model.pay.WxPayUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LogisticsData
import cn.garberio.zlyj.pojo.LogisticsVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.OrdersDetailOrders
import cn.garberio.zlyj.pojo.OrderDetailVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.ui.adapter.OrderDetailAdapter
import cn.garberio.zlyj.ui.mvpview.OrderDetailMvpView
import cn.garberio.zlyj.ui.presenter.OrderDetailPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.widget.PayResult
import cn.garberio.zlyj.wxapi.WxPayCallBack

import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.IOException
import java.math.BigDecimal
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_order_detail.*

import org.greenrobot.eventbus.Subscribe

/**
 * 订单详情
 */
class OrderDetailActivity : BaseActivity(), OrderDetailMvpView {
    /**
     * Filled by Dagger in onActivityInject, which also attaches this activity as the presenter's
     * view. Every request below goes through this object, and its replies come back as the
     * override callbacks.
     */
    @Inject
    lateinit var mPresenter: OrderDetailPresenter
    /**
     * WeChat API used only to open the share dialog. It is created in initViews, and the share
     * paths dereference it with !!, so it must exist before any share code is shown.
     */
    private var api: IWXAPI? = null
    /**
     * WeChat API registered in initWxPay and passed to WxPayUtil when the prepay reply picks
     * WeChat (payType 2).
     */
    private var msgApi: IWXAPI? = null
    /**
     * Caches the returned share code in code, copies it to the clipboard and opens the WeChat
     * share dialog. If the code is empty or the copy fails, it falls through to the failure toast.
     * A null str keeps whatever code was cached before. Once code is set, later share clicks reuse
     * it and make no new request.
     */
    override fun getShareCodeSuccess(shareCodePostVo: ShareCodePostVo) {
        shareCodePostVo.data?.str?.let {
            code = it
        }
        if (!code.isEmpty()) {
            val b = ClipboardUtil.CopyClipboard(this, code)
            if (b) {
                Log.d("share code", "SHARE CODE:${code}")
                ShowDialogIntegration.showShareWxDialog(
                    this,
                    code,
                    api!!,
                    "商品分享码已复制，快去发送给小伙伴吧"
                )
                return
            }
        }
        ToastUtil.showShort("商品分享码获取失败！")
    }

    /**
     * User level from getUserInfoSuccess. A nonzero value sends toCharge to the VIP top-up screen,
     * and zero sends it to the normal one.
     */
    var mLevel = 0
    /**
     * Nonzero means a recharge is pending. It comes from the "to_charge" extra or is set to 1 by
     * the prepay dialog. While it is nonzero, onResume skips its own user-info fetch.
     * getUserInfoSuccess then opens the recharge screen and resets it to 0.
     */
    var mToCharge = 0
    /**
     * Handler bound to the thread that builds the activity, the main thread. It receives the
     * Alipay result posted from the worker thread in onPrePay, so the toast and paySuccess run on
     * the UI thread.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            // The worker thread puts the map returned by payV2 into msg.obj. The unchecked cast
            // relies on that, and a null message makes the cast throw.
            val payResult =
                PayResult(msg?.obj as Map<String, String>)
            val resultInfo = payResult.result// 同步返回需要验证的信息
            val resultStatus = payResult.resultStatus
            // Only the status string "9000" counts as paid and leads to paySuccess. Every other
            // status, including an empty one, shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                paySuccess()
            } else {
                ToastUtil.showShort("支付失败")
            }
        }
    }
    override fun getContentViewId(): Int = R.layout.activity_order_detail

    override fun setUpHWSwitch() {
        setSwitchHW(false)
    }

    /**
     * This same list instance is handed to the adapter in initViews. getOrderDetailSuccess clears
     * and refills it in place and then calls notifyDataSetChanged. Replacing the reference instead
     * would leave the adapter showing the old list.
     */
    var orderList: MutableList<OrdersDetailOrders> = ArrayList()

    /**
     * Both ids are read from the launch intent in initViews and sent with the detail, cancel,
     * delivery, pay and share requests.
     */
    var orderId: String = ""
    var payId: String = ""
    /**
     * Amount payable from the detail. Its string form is shown in the pay dialog.
     */
    var payPrice: BigDecimal = BigDecimal.ZERO
    /**
     * Share code cached after the first successful fetch. An empty value makes the share button
     * request a new one.
     */
    var code: String = ""

    //订单类型（0普通订单 1闪购 2砍价 3拼团）
    var orderType: Int = 0
    /**
     * 0 for delivery and 1 for self-pickup, set from the first order's logisticsType.
     * judgeOrderState reads it, so it must be set before that call.
     */
    var lift: Int = 0
    /**
     * Built only when orderStatus is 20. The share click can fetch a code only when this is
     * non-null.
     */
    var shareCodeData: ShareCodeData? = null
    /**
     * Starts as the "logistics_code" extra and is replaced by the detail's logisticCode when that
     * is present. Both "view logistics" clicks do nothing while it is null or empty.
     */
    private var logisticsCode: String? = ""

    /**
     * 0	待付款
     * 1	待卖家发货
     * 2	待收货
     * 10	待评价
     * 11	已评价
     * 20   待成团
     * 30	砍价成功
     * 100	交易关闭
     */
    var orderStatus: Int = 0
    /**
     * Stays -1 until the detail loads. It is passed to the chat screen together with merchantName.
     */
    var merchantId: Int = -1
    var merchantName: String = ""
    var merchantLogo: String = ""
    var merchantAddress: String = ""
    /**
     * Pickup coordinates from the first order. They go to the map screen as strings and stay zero
     * for delivery orders.
     */
    var lat: BigDecimal = BigDecimal.ZERO
    var lng: BigDecimal = BigDecimal.ZERO
    /**
     * Read by onPrePay to pick the channel: 0 settles with shopping coins, 1 starts Alipay and 2
     * starts WeChat Pay.
     */
    var payType = 0//0-购物币 1-支付宝 2-微信
    lateinit var orderDetailAdapter: OrderDetailAdapter

    /**
     * Running sums of merchant and platform discounts across the first order's items, added
     * through BigDecimal and stored as Double for "%.2f" display.
     */
    var couponPrice: Double = 0.0
    var platPrice: Double = 0.0

    /**
     * End time in epoch milliseconds, since the countdowns compare it with
     * System.currentTimeMillis().
     */
    var groupEndTime: Long = 0L
    /**
     * interval and intervalGroup both store their subscription here. cancel disposes it, and
     * intervalGroup calls cancel first so only one timer ticks at a time.
     */
    var mDisposable: Disposable? = null //定时器
    //用户余额
    var mUserMoney: BigDecimal = BigDecimal.ZERO

    /**
     * Turns a detail reply into screen state. The first order's status becomes orderStatus. The
     * logistics code triggers a tracking fetch. Status 20 starts the group countdown and builds
     * shareCodeData, while status 30 opens the bargain-success screen. Prices, times, coupons and
     * the address rows are then filled in, and judgeOrderState runs last, once lift is known. The
     * !! asserts require data, orders, the first order's items and every item's couponDto with
     * both discount prices to be present, or a NullPointerException is thrown.
     */
    override fun getOrderDetailSuccess(orderDetailVo: OrderDetailVo) {
        // With no orders, orderStatus keeps its previous value, which is 0 on the first load.
        if (orderDetailVo.data?.orders.isNullOrEmpty().not()) {
            orderStatus = orderDetailVo.data?.orders?.get(0)?.status!!
            // Also saves the status to preferences under "orderStatus".
            GenApp.preferencesHelper.saveConfig("orderStatus", orderStatus)
        }

        orderDetailVo.data?.logisticCode?.let {
            logisticsCode = it
            if (logisticsCode.isNullOrEmpty().not())
                // A non-empty code asks the presenter for tracking data, which comes back in
                // onLogisticsData or onLogisticsError.
                mPresenter.fetchLogistics(it, orderId)
        }
        //拼团剩余时间倒计时
        if (orderStatus == 20) {
            // Each level is checked for null or emptiness. An order or item list that is missing
            // or empty simply starts no countdown.
            orderDetailVo.data?.orders?.let {
                if (it.isNullOrEmpty().not()) {
                    it[0].orderItems?.let {
                        if (it.isNullOrEmpty().not()) {
                            it[0].groupEndTime?.let {
                                groupEndTime = it
                                intervalGroup(it, tv_left_spell_time_value)
                            }
                        }
                    }
                }
            }
        }
        // From here on the reply is assumed complete. A null data or orders value throws, and an
        // empty orders list throws at index 0.
        val detail = orderDetailVo.data!!
        val orders = detail.orders!!
        orderType = orders[0].type!!

        //待成团
        if (orderStatus == 20) {
            //商品拼团活动ID
            shareCodeData = ShareCodeData(
                orders[0].orderItems!![0].groupUserJoinId.toString(),
                orders[0].orderItems!![0].productName!!,
                orders[0].orderItems!![0].productCover!!,
                5,
                orders[0].orderItems!![0].pointPrice!!
            )
        } else if (orderStatus == 30) {
            // Replaces the activity's intent with one for the bargain-success screen, carrying the
            // join, alias and product ids of the first item, then finishes this screen.
            intent = Intent(this, CutSuccessActivity::class.java)
            //砍价成功跳转
            intent.putExtra(
                "bargainUserJoinId",
                orders[0].orderItems!![0].bargainUserJoinId.toString()
            )
            intent.putExtra("productAliasId", orders[0].orderItems!![0].productAliasId)
            intent.putExtra("bargainProductId", orders[0].orderItems!![0].bargainProductId)
            startActivity(intent)
            finish()
        }

        orderList.clear()
        orderList.addAll(orders)
        orderDetailAdapter.notifyDataSetChanged()
        tv_product_price.text = "￥${detail.totalPrice}"
        tv_postage.text = "+ ￥${detail.logisticsPrice}"
        // The points row appears only for a positive pointPrice. A null or zero value leaves the
        // row as the layout set it.
        if (detail.pointPrice != null && detail.pointPrice!! > BigDecimal.ZERO) {
            rl_point.visibility = View.VISIBLE
            tv_point.text = "- ￥${detail.pointPrice}"
        }
        tv_total_amount.text =
            String.format(getString(R.string.total_product_amout_value), detail.quantity)
        // payPrice changes only when the reply has one, so a null keeps the previous value. That
        // value feeds the pay dialog.
        if (detail.payPrice != null) {
            tv_subtotal_value.text = "小计：${detail.payPrice}元"
            payPrice = detail.payPrice!!
        }
        tv_order_no.text = detail.orderId
        tv_order_time.text = DateFormatter.getLongTime2(detail.createAt!!)

        // The pay time is filled for every status except 0 (unpaid), including 100 and 20.
        if (orderStatus != 0) {
            detail.payAt?.let { tv_pay_time.text = DateFormatter.getLongTime2(it) }
        }

        // For example, status 2 fills the delivery time but not the deal time, while status 10
        // fills both. Statuses 20 and 30 are skipped even though they are above 2.
        if (orderStatus > 1 && orderStatus != 20 && orderStatus != 30) {
            detail.consignAt?.let { tv_delivery_time.text = DateFormatter.getLongTime2(it) }
        }

        if (orderStatus > 2 && orderStatus != 20 && orderStatus != 30) {
            detail.signAt?.let { tv_deal_time.text = DateFormatter.getLongTime2(it) }
        }

        // The combine-order row appears only on an unpaid order with more than one item.
        if (orderStatus == 0 && orders[0].orderItems!!.size > 1) {
            rl_combine_order.visibility = View.VISIBLE
        }
        // Example: item discounts of merchant 3.00 and 2.50 and platform 0 add up to couponPrice
        // 5.5 shown as "- ￥5.50", with the platform row left hidden. Only positive values reveal a
        // row and add to the sum.
        for (i in 0 until orders[0].orderItems!!.size) {
            orders[0].orderItems!![i].couponDto!!.platformDiscountPrice!!.let {
                if (it > BigDecimal.ZERO) {
                    rl_platform_coupon.visibility = View.VISIBLE
                    platPrice = (it + BigDecimal(platPrice)).toDouble()
                }
            }
            orders[0].orderItems!![i].couponDto!!.merchantDiscountPrice!!.let {
                if (it > BigDecimal.ZERO) {
                    rl_shop_coupon.visibility = View.VISIBLE
                    couponPrice = (it + BigDecimal(couponPrice)).toDouble()
                }
            }
        }
        tv_platform_coupon.text = String.format("- ￥%.2f", platPrice)
        tv_shop_coupon.text = String.format("- ￥%.2f", couponPrice)

        merchantId = orders[0].merchantId!!
        merchantName = orders[0].merchantName.toString()

        // 0 shows the receiver block and 1 shows the pickup address and hides the logistics row.
        // Any other value leaves lift and the rows unchanged.
        when (orders[0].logisticsType) {
            //配送
            0 -> {
                lift = 0
                row2_receiver.visibility = View.VISIBLE
                tv_receiver_name.text =
                    String.format(getString(R.string.receiver_name_value), detail.receiveName)
                tv_phone.text = detail.receivePhone
                tv_address.text = String.format(
                    getString(R.string.address_value),
                    detail.receiveProvince + detail.receiveCity + detail.receiveArea + detail.receiveAddress
                )
            }
            1 -> {
                lift = 1
                //自提
                row2_lift.visibility = View.VISIBLE
                row2_receiver.visibility = View.GONE
                logicstics.visibility = View.GONE
                tv_lift_address_value.text =
                    String.format(getString(R.string.lift_address_value), orders[0].merchantAddress)
                merchantAddress = orders[0].merchantAddress.toString()
                orders[0].lat?.let {
                    lat = it
                }
                orders[0].lng?.let {
                    lng = it
                }
            }
        }
        // Must run after the when above, because its branches read lift and orderList.
        judgeOrderState(orderStatus) // 判断订单状态

        var adjustPriceTotal: BigDecimal = BigDecimal.ZERO
        orders.forEach {
            it.adjustPrice?.let { adjustPriceTotal = adjustPriceTotal.add(it) }
        }
        tv_adjustPrice_price.text = "￥" + adjustPriceTotal.toDouble()

    }

    /**
     * Sets up WeChat and the status bar, registers with the event bus (onDestroy unregisters),
     * reads the launch extras, wires the list and routes every button to onClick. The detail
     * itself is loaded later through resumeViews.
     */
    override fun initViews() {
        initWxPay()
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ARouter.getInstance().inject(this)
        ofLoadingArea(nsv)
        GenApp.bus.register(this)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")

        // extras!! throws if the intent has no extras. A missing key turns into the text "null"
        // through toString.
        orderId = intent.extras!!.getString("orderId").toString()

        payId = intent.extras!!.getString("payId").toString()

        mToCharge = intent.extras!!.getInt("to_charge", 0)
        if (mToCharge != 0) {
            // Confirming dismisses the dialog and fetches user info. getUserInfoSuccess then sees
            // mToCharge still nonzero and opens the recharge screen.
            AlertHelper.showTipBtnDialog(this,
                "购物卡余额不足，请先充值",
                "去充值",
                "取消",
                object:DialogInterface.OnClickListener{
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        AlertHelper.dismissTipDialog()
                        mPresenter.getUserInfo()
                    }
                },
                OrderDetailInitViewsDismissListener)
        }

        logisticsCode = intent.extras?.getString("logistics_code")

        // One vertical column, so the order list scrolls as a plain list.
        rv_order_detail.layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // orderStatus is still 0 here because the detail has not loaded yet, so the adapter gets
        // that initial value.
        orderDetailAdapter =
            OrderDetailAdapter(orderStatus, orderList, payId, orderId)
        rv_order_detail.adapter = orderDetailAdapter
        // Each listener is this activity, so every tap goes through the view comparisons in
        // onClick.
        iv_back.setOnClickListener(this)
        row2_lift.setOnClickListener(this)
        tv_btn_cancel_order.setOnClickListener(this)
        tv_btn_remind.setOnClickListener(this)
        tv_btn_look_logistics.setOnClickListener(this)
        tv_btn_confirm.setOnClickListener(this)
        tv_btn_go_assess.setOnClickListener(this)
        tv_btn_share.setOnClickListener(this)
        tv_btn_delete_order.setOnClickListener(this)
        logicstics.setOnClickListener(this)

        tv_btn_go_pay.setOnClickListener(this)
        tv_btn_my_service.setOnClickListener(this)
        tv_btn_more_assess.setOnClickListener(this)
        tv_btn_more_unassess.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance and level on each resume. It is skipped while a recharge is
        // pending, because that flow asks for the user info itself.
        if (mToCharge == 0) {
            mPresenter.getUserInfo()
        }
    }

    /**
     * Stores level and balance, both asserted non-null. A pending recharge is started here and
     * mToCharge is cleared afterwards, because toCharge puts the current value into its bundle.
     */
    override fun getUserInfoSuccess(loginVo: LoginVo) {
        mLevel = loginVo.data!!.level!!
        mUserMoney = loginVo.data!!.money!!
        if(mToCharge != 0){
            toCharge()
            mToCharge = 0
        }
    }

    /**
     * 跳转到充值页面
     */
    fun toCharge() {
        // Sends the pending-recharge flag to the top-up screen. tv_btn_go_pay is passed as the
        // view that the startActivity helper receives.
        val bundle = Bundle()
        bundle.putInt("to_charge",mToCharge)
        if (mLevel != 0) {//vip充值
            startActivity(tv_btn_go_pay, VipTopUpActivity::class.java, bundle)
        } else {
            //普通充值
            startActivity(tv_btn_go_pay, TopUpActivity::class.java, bundle)
        }
    }

    //预支付回调
    @Throws(IOException::class)
    override fun onPrePay(postVo: PostVo) {
        Log.d("toPay", "code : " + postVo.code)
        when (postVo.code) {
            10101 -> {
                if (payType == 0) {
                    AlertHelper.showTipBtnDialog(
                        this,
                        "购物卡余额不足，请先充值",
                        "去充值",
                        "取消",
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                AlertHelper.dismissTipDialog()
                                // Marks a recharge as pending before fetching user info, so
                                // getUserInfoSuccess goes on to toCharge.
                                mToCharge = 1
                                mPresenter.getUserInfo()
                            }
                        },
                        OrderDetailPrePayDismissListener
                    )
                }
            }
            200 -> when (payType) {
                //购物币
                0 -> {
                    paySuccess()
                }
                //支付宝
                1 -> {
                    // payV2 runs on a new thread so the main thread is not blocked while it waits.
                    // Its result map is posted to mHandler, which decides success or failure on
                    // the UI thread.
                    val runnable = Runnable {
                        val result = PayTask(this).payV2(postVo.data, true)
                        Log.i("msp", result.toString())
                        val msg = Message()
                        msg.what = 9000
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }
                    val t = Thread(runnable)
                    t.start()
                }
                //微信
                2 -> {
                    //wxpay
                    WxPayUtil.doWxPay(msgApi!!, postVo.data!!)
                }
            }
        }
    }

    //微信支付回调
    @Subscribe
    fun onWxPayBack(wxPayCallBack: WxPayCallBack) {
        when (wxPayCallBack.type) {
            //成功
            0 -> {
                ToastUtil.showShort("支付成功")
                paySuccess()
            }
        }
    }

    /**
     * Called first in initViews so that msgApi is registered before any prepay reply can pick
     * WeChat.
     */
    private fun initWxPay() {
        msgApi =
            WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        msgApi?.registerApp("YOUR_WX_APP_ID")
    }

    //支付成功
    override fun paySuccess() {
        var confirmAd = -1
        if (orderType == 3) {
            confirmAd = 1
        }
        val intent = Intent(this, PaySuccessActivity::class.java).apply {
            putExtra("confirmAd", confirmAd)
            putExtra("pay_id", payId)
            putExtra("order_id",orderId)
        }
        startActivity(intent)
        finish()
    }

    //删除订单
    override fun deleteOrderSuccess() {
        ToastUtil.showShort("删除成功")
        finish()
    }

    //确认产品
    override fun confirmProductSuccess() {
        ToastUtil.showShort("确认成功")
        finish()
    }

    //取消订单
    override fun cancelOrderSuccess() {
        ToastUtil.showShort("取消成功")
        finish()
    }

    /**
     * A null reply shows the "not updated" text. Otherwise the server message is shown. The time
     * row is hidden in both cases.
     */
    override fun onLogisticsError(logisticsVo: LogisticsVo?) {
        if (logisticsVo == null)
            tv_logicstics_context.text = "物流信息未更新"
        else
            tv_logicstics_context.text = logisticsVo.message
        tv_logicstics_time.visibility = View.GONE
    }

    /**
     * Shows the last trace entry as the newest. A null traces list leaves both texts null, while
     * an empty list makes last() throw.
     */
    override fun onLogisticsData(logisticsData: LogisticsData) {
        tv_logicstics_context.text = logisticsData.traces?.last()?.acceptStation
        tv_logicstics_time.text = logisticsData.traces?.last()?.acceptTime
    }

    /**
     * Finds the tapped view by identity among the listeners set in initViews. A null view throws
     * at the !! check.
     */
    override fun onClick(v: View?) {
        v!!
        if (v == iv_back) {
            finish()
        } else if (v == tv_btn_my_service) {//联系卖家
            val bundle = Bundle()
            bundle.putInt("merchant_Id", merchantId)
            bundle.putString("merchant_name", merchantName)
            startActivity(tv_btn_my_service, ChatActivity::class.java, bundle)
        } else if (v == row2_lift) { //查看自提地址
            val intent = Intent(this, MapActivity::class.java)
            val bundle = Bundle()
            bundle.putString("merchantAddress", merchantAddress)
            bundle.putString("lat", lat.toString())
            bundle.putString("lng", lng.toString())
            intent.putExtras(bundle)
            startActivity(intent)
        } else if (v == tv_btn_cancel_order) { //取消订单
            // The cancel dialog is given payId, not orderId. The presenter's cancelOrderSuccess
            // then closes the screen.
            ShowDialogIntegration.showCancelOrderDetailDialog(this, mPresenter, payId)
        } else if (v == tv_btn_remind) { //提醒发货
            mPresenter.remainDelivery(orderId)
        } else if (v == tv_btn_look_logistics) { //查看物流
            // Opens tracking only when both the logistics code and orderId are non-empty.
            // Otherwise the tap is ignored.
            if (!logisticsCode.isNullOrEmpty()) {
                if (orderId.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("order_id", orderId)
                    bundle.putString("logistics_code", logisticsCode)
                    Log.d("logisticsCode:", logisticsCode)
                    startActivity(v, LogicsticsDetailActivity::class.java, bundle)
                } else
                    return
            } else
                return
        } else if (v == tv_btn_confirm) { //确认收货
            ShowDialogIntegration.showConfirmProductOrderDetailDialog(this, mPresenter, orderId)
        } else if (v == tv_btn_go_assess) { //去评价
            val intent = Intent(this, CommentActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("size", orderList[0].orderItems!!.size)
            startActivity(intent)
            finish()
        } else if (v == tv_btn_share) { //邀请好友分享得积分
            // A UID of 0 is treated as not logged in, so the tap goes to the login screen.
            if (App.UID == 0) {
                ToastUtil.showShort("请先进行登录操作")
                startActivity(v, LoginActivity::class.java)
                return
            }
            // With no cached code, a fetch starts, and its reply comes back in
            // getShareCodeSuccess. A cached code is copied and shared right away. With neither a
            // code nor shareCodeData, the failure toast is shown.
            if (code.isEmpty() && shareCodeData != null) {
                mPresenter.getShareCode(shareCodeData!!)
            } else if (!code.isEmpty()) {
                val b = ClipboardUtil.CopyClipboard(this, code)
                if (b) {
                    ShowDialogIntegration.showShareWxDialog(
                        this,
                        code,
                        api!!,
                        "商品分享码已复制，快去发送给小伙伴吧"
                    )
                } else {
                    ToastUtil.showShort("商品分享码获取失败！")
                }
            } else {
                ToastUtil.showShort("商品分享码获取失败！")
            }

        } else if (v == tv_btn_delete_order) { //删除订单
            mPresenter.deleteOrder(orderId)
        } else if (v == logicstics) { //查看物流
            // Same guards as tv_btn_look_logistics: a null or empty code or an empty orderId
            // ignores the tap.
            if (!logisticsCode.isNullOrEmpty()) {//获取物流状态
                if (orderId.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("order_id", orderId)
                    bundle.putString("logistics_code", logisticsCode)
                    Log.d("logisticsCode:", logisticsCode)
                    startActivity(v, LogicsticsDetailActivity::class.java, bundle)
                } else
                    return
            } else
                return
        } else if (v == tv_btn_go_pay) { //立即支付 选择支付方式
            // Shows the payment chooser with the amount and balance. The chosen type is handled by
            // OrderDetailPayTypeChosenHandler bound to this activity.
            ShowDialogIntegration.showToPayOrderDialog(
                this,
                payId,
                payPrice.toString(),
                mUserMoney,
                OrderDetailPayTypeChosenHandler(this)::invoke
            )
        } else if (v == tv_btn_more_assess) { //可以购物币再次购买(已评价)
            val orders = orderList[0]
            val intent = Intent()
            val bundle = Bundle()
            when (orders.type) {
                //0=普通 1=闪购 2=砍价 3=拼团
                1 -> {
                    intent.setClass(this, SnapProductDetailActivity::class.java)
                    if (orders.orderItems.isNullOrEmpty().not()) {
                        bundle.putString("aliasId", orders.orderItems!![0].productAliasId)
                    }
                    bundle.putInt("merchantId", orders.merchantId!!)
                    bundle.putInt("position", 4)
                }
                2 -> {
                    intent.setClass(this, CutProductDetailActivity::class.java)
                    if (orders.orderItems.isNullOrEmpty().not()) {
                        //砍价id
                        bundle.putString("productAliasId", orders.orderItems!![0].productAliasId)
                        bundle.putInt("bargainId", orders.orderItems!![0].bargainProductId!!)
                        bundle.putString(
                            "showPrice",
                            orders.orderItems!![0].pointPrice.toString()
                        )
                    }
                }
                3 -> {
                    //拼团id
                    intent.setClass(this, GroupProductDetailActivity::class.java)
                    //aliasId
                    if (orders.orderItems.isNullOrEmpty().not()) {
                        bundle.putString("productAliasId", orders.orderItems!![0].productAliasId)
                        bundle.putInt("groupProductId", orders.orderItems!![0].groupProductId!!)
                    }
                    bundle.putInt("status",0)
                }
                else -> {
                    intent.setClass(this, ProductDetailActivity::class.java)
                    if (orders.orderItems.isNullOrEmpty().not()) {
                        bundle.putString("aliasId", orders.orderItems!![0].productAliasId)
                    }
                    bundle.putInt("merchantId", orders.merchantId!!)
                    bundle.putInt("position", 4)
                }
            }

            intent.putExtras(bundle)
            startActivity(intent)
        } else if (v == tv_btn_more_unassess) { //可以购物币再次购买(未评价)
            val orders = orderList[0]
            val intent = Intent()
            val bundle = Bundle()
            when (orders.type) {
                //0=普通 1=闪购 2=砍价 3=拼团
                1 -> {
                    intent.setClass(this, SnapProductDetailActivity::class.java)
                    if (orders.orderItems.isNullOrEmpty().not()) {
                        bundle.putString("aliasId", orders.orderItems!![0].productAliasId)
                    }
                    bundle.putInt("merchantId", orders.merchantId!!)
                    bundle.putInt("position", 4)
                }
                2 -> {
                    intent.setClass(this, CutProductDetailActivity::class.java)
                    if (orders.orderItems.isNullOrEmpty().not()) {
                        //砍价id
                        bundle.putString("productAliasId", orders.orderItems!![0].productAliasId)
                        bundle.putInt("bargainId", orders.orderItems!![0].bargainProductId!!)
                        bundle.putString(
                            "showPrice",
                            orders.orderItems!![0].pointPrice.toString()
                        )
                    }
                }
                3 -> {
                    //拼团id
                    intent.setClass(this, GroupProductDetailActivity::class.java)
                    //aliasId
                    if (orders.orderItems.isNullOrEmpty().not()) {
                        bundle.putString("productAliasId", orders.orderItems!![0].productAliasId)
                        bundle.putInt("groupProductId", orders.orderItems!![0].groupProductId!!)
                    }
                    bundle.putInt("status",0)
                }
                else -> {
                    intent.setClass(this, ProductDetailActivity::class.java)
                    if (orders.orderItems.isNullOrEmpty().not()) {
                        bundle.putString("aliasId", orders.orderItems!![0].productAliasId)
                    }
                    bundle.putInt("merchantId", orders.merchantId!!)
                    bundle.putInt("position", 4)
                }
            }

            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Requests the detail by orderId and payId. The reply fills the screen in
     * getOrderDetailSuccess.
     */
    override fun resumeViews() {
        mPresenter.getOrderDetail(orderId, payId)
    }

    /**
     * Injection must come before attachView, because mPresenter is lateinit until Dagger fills it.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Only reveals or hides rows and buttons and sets the header for the given status. Status 0
     * and any unknown status get the same pay-and-cancel layout. Status 2 branches on
     * orderList[0].logisticsType, and statuses 1, 10, 11, 100 and 20 branch on lift. Status 30
     * falls into the else branch.
     */
    private fun judgeOrderState(orderStatus: Int) {
        when (orderStatus) {
            //待付款
            0 -> {
                rl_pay_time.visibility = View.GONE
                rl_delivery_time.visibility = View.GONE
                rl_deal_time.visibility = View.GONE
                tv_btn_go_pay.visibility = View.VISIBLE
                tv_btn_cancel_order.visibility = View.VISIBLE
            }
            //待卖家发货
            1 -> {
                pd_top_title.text = "等待卖家发货"
                tv_limit_time.text = "承诺48小时内必定发货"
                pd_top_imag.setImageResource(R.mipmap.detail_pic_undeliver)
                rl_delivery_time.visibility = View.GONE
                rl_deal_time.visibility = View.GONE
                if (lift == 0)
                    tv_btn_remind.visibility = View.VISIBLE
                else
                    tv_btn_remind.visibility = View.GONE
            }
            //待买家自提,待买家收货
            2 -> {
                when (orderList[0].logisticsType) {
                    //配送
                    0 -> {
                        pd_top_title.text = "等待收货"
                        tv_limit_time.text = "卖家已发货"
                        pd_top_imag.setImageResource(R.mipmap.detail_pic_unreceive)
                        logicstics.visibility = View.VISIBLE  //查看物流状态
                        row2_receiver.visibility = View.VISIBLE //收货地址
                        rl_deal_time.visibility = View.GONE
                        tv_btn_confirm.visibility = View.VISIBLE //确定收货
                        tv_btn_look_logistics.visibility = View.VISIBLE //查看物流
                    }
                    //自提
                    else -> {
                        pd_top_title.text = "等待买家自提"
                        tv_limit_time.visibility = View.GONE
                        pd_top_imag.setImageResource(R.mipmap.detail_pic_group)
                        row2_lift.visibility = View.VISIBLE //卖家 地址
                        rl_delivery_time.visibility = View.GONE
                        rl_deal_time.visibility = View.GONE
                        // Self-pickup reuses the confirm button with a pickup label. Its click
                        // still goes to the confirm-product dialog.
                        tv_btn_confirm.setText("确认自提")
                        tv_btn_confirm.visibility = View.VISIBLE //确定自提
                        tv_btn_remind.visibility = View.GONE
                    }
                }

            }
            //待评价
            10 -> {
                pd_top_title.text = "交易成功"
                tv_limit_time.visibility = View.GONE
                pd_top_imag.setImageResource(R.mipmap.detail_pic_unassess)
                if (lift == 0) {
                    row2_receiver.visibility = View.VISIBLE
                    // For delivery orders the logistics row is shown only when a code exists, so
                    // the tap has something to open.
                    if (!logisticsCode.isNullOrEmpty())
                        logicstics.visibility = View.VISIBLE
                } else {
                    row2_lift.visibility = View.VISIBLE
                    logicstics.visibility = View.GONE
                }
                tv_btn_go_assess.visibility = View.VISIBLE //去评价
                tv_btn_more_unassess.visibility = View.VISIBLE //继续购物
            }
            //交易成功
            11 -> {
                pd_top_title.text = "交易成功"
                tv_limit_time.visibility = View.GONE
                pd_top_imag.setImageResource(R.mipmap.detail_pic_unassess)
                if (lift == 0) {
                    row2_receiver.visibility = View.VISIBLE //收货地址
                    logicstics.visibility = View.VISIBLE  //查看物流状态
                } else
                    row2_lift.visibility = View.VISIBLE

                tv_btn_more_assess.visibility = View.VISIBLE
            }
            //交易取消
            100 -> {
                pd_top_title.text = "交易关闭"
                tv_limit_time.visibility = View.GONE
                pd_top_imag.setImageResource(R.mipmap.detail_pic_close)
                if (lift == 0) {
                    row2_receiver.visibility = View.VISIBLE
                    logicstics.visibility = View.VISIBLE
                } else
                    row2_lift.visibility = View.VISIBLE
                rl_pay_time.visibility = View.GONE
                rl_delivery_time.visibility = View.GONE
                rl_deal_time.visibility = View.GONE
                tv_btn_delete_order.visibility = View.VISIBLE
            }
            //待成团
            20 -> {
                pd_top_imag.setImageResource(R.mipmap.detail_pic_group)
                pd_top_title.text = "付款成功"
                tv_limit_time.text = "等待满足拼团人数之后可发货"
                tv_left_spell_time_value.visibility = View.VISIBLE
                if (lift == 0)
                    row2_receiver.visibility = View.VISIBLE //收货地址
                else
                    row2_lift.visibility = View.VISIBLE
                rl_delivery_time.visibility = View.GONE
                rl_deal_time.visibility = View.GONE
                tv_btn_share.visibility = View.VISIBLE // 分享
            }
            else -> {
                rl_pay_time.visibility = View.GONE
                rl_delivery_time.visibility = View.GONE
                rl_deal_time.visibility = View.GONE
                tv_btn_go_pay.visibility = View.VISIBLE
                tv_btn_cancel_order.visibility = View.VISIBLE
            }
        }
    }

    //间隔10毫秒调用一次
    fun interval(offerEndTime: Long, view: TextView) {
        if (offerEndTime == 0.toLong()) {
            cancel()
            return
        }
        // The new subscription replaces mDisposable, and the previous one is not disposed here.
        mDisposable = Observable.interval(10, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                //等待时间小于0，当前拼团失败 订单关闭
                if (offerEndTime - System.currentTimeMillis() <= 0) {
                    mPresenter.cancelOrder(payId)
                    cancel()
                    finish()
                }
                view.text =
                    String.format(
                        resources.getString(R.string.limit_time_value),
                        DateFormatter.getStringByTime(offerEndTime)
                    )
            }, {
                interval(offerEndTime, view)
            })
    }

    /**
     * Group countdown started by getOrderDetailSuccess for status 20. It stops any earlier timer
     * first, then ticks every 10 ms until the end time passes, then hides view and stops. An end
     * time of 0 just stops the timer, and an error restarts it.
     */
    fun intervalGroup(offerEndTime: Long, view: TextView) {
        if (offerEndTime == 0.toLong()) {
            cancel()
            return
        }
        cancel()
        mDisposable = Observable.interval(10, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                //拼团倒计时结束，隐藏剩余时间
                if (offerEndTime - System.currentTimeMillis() <= 0) {
                    // The text below is still written on this final tick, but the view is already
                    // hidden.
                    view.visibility = View.GONE
                    cancel()
                }
                view.text =
                    String.format(
                        resources.getString(R.string.left_spell_time_value),
                        DateFormatter.getStringByTime(offerEndTime)
                    )
            }, {
                intervalGroup(offerEndTime, view)
            })
    }

    /**
     * Safe to call repeatedly: it disposes only a subscription that exists and is still live, and
     * mDisposable keeps the disposed object.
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
     * Unregisters from the event bus and stops the timer, so no WeChat callback or tick reaches a
     * destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        GenApp.bus.unregister(this)
        cancel()
    }
}
