/*
 * Turns a cart selection handed over as JSON into an order confirmation and payment screen.
 * initViews parses the cart, builds one PrepareCartOrderBody per merchant and wires the listeners.
 * onResume asks the presenter to prepare the order, and prepareOrderSuccess fills in the address,
 * points, logistics fees, eligible coupons and totals from the reply. The payable amount is
 * recomputed in several places from shared fields: totalPrice, shopCouponReduce,
 * platformCouponReduce, usePoint, logisticsPriceTotal, usePoitCheck and isLift[0]. Confirming runs
 * toAddOrder, then addOrderSuccess, then integralPay, then onPrePay. onPrePay branches on payType
 * to balance, to Alipay (whose result returns through mHandler) or to WeChat Pay (whose result
 * arrives as a bus event).
 */
package cn.garberio.zlyj.ui.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.alert.AlertHelper
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.carwash.model.pay.WxPayUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.AddressData
import cn.garberio.zlyj.pojo.CartProductItemsItem
import cn.garberio.zlyj.pojo.CartProductListData
import cn.garberio.zlyj.pojo.CartProductSkusItem
import cn.garberio.zlyj.pojo.MerchantCouponItem
import cn.garberio.zlyj.pojo.PayData
import cn.garberio.zlyj.pojo.PayVo
import cn.garberio.zlyj.pojo.PlatCouponItem
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.PrepareCartOrderBody
import cn.garberio.zlyj.pojo.PrepareCartSkuItems
import cn.garberio.zlyj.pojo.PrepareMerchantSkuItems
import cn.garberio.zlyj.pojo.PrepareOrderVo
import cn.garberio.zlyj.ui.adapter.CartConfirmOrderShopAdapter
import cn.garberio.zlyj.ui.mvpview.CartConfirmOrderMvpView
import cn.garberio.zlyj.ui.presenter.CartConfirmOrderPresenter
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.widget.PayResult
import cn.garberio.zlyj.wxapi.WxPayCallBack

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.IOException
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.find

/**
 * Acts as the MVP view for CartConfirmOrderPresenter. It receives prepareOrderSuccess,
 * addOrderSuccess, onPrePay and paySuccess, and it subscribes on GenApp's bus for address and
 * WeChat pay events between initViews and onDestroy.
 */
class CartConfirmOrderActivity : BaseActivity(), CartConfirmOrderMvpView {


    /**
     * Filled by onActivityInject, which also attaches this view; nothing may call the presenter
     * before that has run.
     */
    @Inject
    lateinit var mPresenter: CartConfirmOrderPresenter
    /**
     * 取货的方法，默认为0
     */
    var isLift: MutableList<Int> = ArrayList()

    /**
     * The points amount that can be deducted, taken from canUsePoint in the prepare reply; it is
     * subtracted from displayed totals only while usePoitCheck is true.
     */
    private var usePoint: BigDecimal = BigDecimal.ZERO
    /**
     * Flag sent to addOrder; flipped by tapping rl_platform_points, which also sets cb_points, so
     * its listener updates usePoitCheck and the totals in the same step.
     */
    private var canUsePoint: Boolean = false
    /**
     * User coupon id of the chosen platform coupon, or null for none; the dialog's id 0 is stored
     * as null, and every prepare reply clears it before choosing a best coupon again.
     */
    var platCouponId: Int? = null
    /**
     * Defaults to 0 to match cb_integral, which initViews checks; onClick keeps exactly one of the
     * four pay checkboxes set along with this value.
     */
    var payType: Int = 0//0：余额支付，1：支付宝支付，2：微信支付，3：银联支付
    /**
     * Passed as it stands to addOrder.
     */
    var type: Int = 0

    /**
     * Built in initViews from the same collection instances this class later clears and refills in
     * place, followed by notifyDataSetChanged.
     */
    lateinit var confirmOrderAdapter: CartConfirmOrderShopAdapter

    private val contentViewId = R.layout.activity_confirm_order


    /**
     * @field liftAddress 卖家取货地址
     * @field confirmAd 页面传入的标记，为1时显示groupText，并传给支付成功页
     * @field addressId 地址的id
     * @field totalPrice 商品的总价格
     * @field cartProductList 购物车传过来的参数
     * @field prepareCartOrderList 确认订单的时候传的参数
     * @field logisticsPrice 物流费用
     *
     */
    var liftAddress: MutableList<String> = ArrayList()
    /**
     * Overwritten in onResume with getInt, which yields 0 when the extra is absent, so -1 is only
     * seen before the first resume.
     */
    var confirmAd = -1
    /**
     * 0 means no address yet, and the confirm button refuses to order in that state. It is set
     * from the server default address or from onAddressEvent; once non-zero, later prepare replies
     * leave it unchanged.
     */
    var addressId = 0
    /**
     * First set in initViews as the sum of price × quantity, then replaced in every
     * prepareOrderSuccess by the sum of the merchants' payPrice values.
     */
    var totalPrice = BigDecimal.ZERO
    /**
     * Total units across all SKUs; initViews accumulates it once, and the adapter callback
     * recounts it from zero.
     */
    var amount: Int = 0
    /**
     * Outer index is the merchant position, and it matches the indices of prepareCartOrderList,
     * logisticsPrice, liftAddress, shopCoupons and shopCouponIds.
     */
    var cartProductList: MutableList<CartProductListData> = ArrayList()
    /**
     * One body per merchant, holding its SKUs, the user id and the current pickup mode; it is
     * rebuilt whenever the pickup switch or the adapter asks for a fresh prepare.
     */
    var prepareCartOrderList: MutableList<PrepareCartOrderBody> = ArrayList()
    /**
     * Per-merchant fee with null replaced by 0.0, for example replies 8.0, null and 12.5 give
     * [8.0, 0.0, 12.5].
     */
    var logisticsPrice: MutableList<Double> = ArrayList()
    /**
     * Sum of the fees as BigDecimal, built from each Double's toString, so 0.1 becomes exactly 0.1
     * rather than its binary expansion; with the example above it is 20.5.
     */
    var logisticsPriceTotal = BigDecimal.ZERO
    /**
     * Replaced in addOrderSuccess; paySuccess and the failure path read payId and the first entry
     * of orderIds from it.
     */
    var payData = PayData()

    /**
     * 是否使用平台积分
     */
    var usePoitCheck = false

    /**
     * Opens PaySuccessActivity with confirmAd, payId and the first order id, then closes this
     * screen. Reached from a balance reply with code 200, from Alipay status 9000 and from a
     * WeChat callback of type 0, so payData must already be set by addOrderSuccess.
     */
    override fun paySuccess() {
        startActivity(Intent(this, PaySuccessActivity::class.java).putExtra("confirmAd", confirmAd).putExtra("pay_id", payData.payId).putExtra("order_id", payData.orderIds!![0]))
        finish()
    }

    /**
     * prepareOrder接口的数据
     */
    var merchantList: MutableList<PrepareMerchantSkuItems> = ArrayList()
    /**
     * Merchant index mapped to that merchant's coupons whose fullMoney does not exceed the
     * order-wide totalPrice; rebuilt on each prepare reply.
     */
    var shopCoupons = HashMap<Int, MutableList<MerchantCouponItem>>()
    /**
     * Platform coupons that pass the same fullMoney ≤ totalPrice test; the coupon dialog opens
     * only when this list is non-empty.
     */
    var platCoupons: MutableList<PlatCouponItem> = ArrayList()
    /**
     * Reduction of the chosen platform coupon; it is turned into BigDecimal through toString
     * whenever a total is computed.
     */
    var platformCouponReduce = 0.0
    /**
     * Holds the reduction last reported by the adapter callback; every prepare reply resets it to
     * 0.0.
     */
    var shopCouponReduce = 0.0
    /**
     * Merchant index mapped to the chosen shop coupon id, with null for none; toAddOrder reads it
     * by the same index i.
     */
    var shopCouponIds = HashMap<Int, Int?>()
    /**
     * Balance from the prepare reply; the confirm button compares it with the displayed total to
     * decide whether to ask before paying by balance.
     */
    var mUserMoney = BigDecimal.ZERO
    /**
     * Created by initWxPay during initViews; onPrePay dereferences it with !! for WeChat payment.
     */
    private var msgApi: IWXAPI? = null

    @Throws(IOException::class)
    override fun onPrePay(it: PostVo) {
        // Reply to integralPay. Code 10101 is acted on only for balance pay, where it opens
        // OrderDetailActivity with to_charge 1 and closes this screen. Code 200 dispatches on
        // payType. Other codes, and payType 3, cause no action here.
        Log.d("toPay", "code : " + it.code)
        if (it.code == 10101) {
            if (payType == 0) {
                val bundle = Bundle()
                bundle.putString("payId", payData.payId)
                bundle.putString("orderId", payData.orderIds!![0])
                bundle.putInt("to_charge", 1)
                startActivity(find<TextView>(R.id.tv_btn_confirm_pay), OrderDetailActivity::class.java, bundle)
                finish()
            }
        } else if (it.code == 200) {
            when (payType) {
                0 -> {
                    paySuccess()
                }
                1 -> {
                    // payV2 runs on a new thread, and its result map is posted to mHandler so that
                    // the success or failure UI work happens on the main thread.
                    val payRunnable = Runnable {
                        val alipay = PayTask(this@CartConfirmOrderActivity)
                        val result: Map<String, String> = alipay.payV2(it.data, true)
                        Log.i("msp", result.toString())
                        val msg = Message()
                        msg.what = 9000
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }
                    val payThread = Thread(payRunnable)
                    payThread.start()
                }
                2 -> {
                    // it.data is handed directly to the WeChat API; this method handles no result,
                    // and onWxPayBack reacts to WxPayCallBack events instead.
                    WxPayUtil.doWxPay(msgApi!!, it.data!!)
                }
            }
        }
    }


    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            // msg.obj is cast to the result map that the payment thread placed there.
            val payResult = PayResult(msg?.obj as Map<String, String>)

            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            val resultInfo = payResult.result// 同步返回需要验证的信息
            val resultStatus = payResult.resultStatus
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                paySuccess()
            } else {
                // On failure the screen closes. If an order and pay id exist, the order detail
                // screen for the first order is opened with orderStatus 0.
                ToastUtil.showShort("支付失败")
                finish()
                if (payData.orderIds?.isNotEmpty() ==true&& !payData.payId.isNullOrEmpty()) {
                    val bundle = Bundle()
                    val intent = Intent(applicationContext, OrderDetailActivity::class.java)
                    bundle.putInt("orderStatus", 0)
                    bundle.putString("orderId", payData.orderIds!![0])
                    bundle.putString("payId", payData.payId)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Creates the WeChat API for this context and registers the app id with it; this must happen
     * before onPrePay can take the WeChat branch.
     */
    private fun initWxPay() {
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        msgApi?.registerApp("YOUR_WX_APP_ID")
    }


    /**
     * Applies one prepare reply. Coupon choices are cleared first, because the reply sets new
     * totals and eligible coupons, and then a best platform coupon is picked again. Runs on each
     * onResume, after a switch of pickup mode, and when the adapter reports a null coupon id.
     */
    override fun prepareOrderSuccess(it: PrepareOrderVo) {
        shopCouponReduce = 0.0
        platformCouponReduce = 0.0
        shopCouponIds.clear()
        platCouponId = null
        //值赋值为多少钱
        it.data?.userMoney?.let { userMoney ->
            mUserMoney = userMoney
        }
        // The address panel is shown by default; the block further down switches to the no-address
        // prompt when there is neither a chosen address nor a default one.
        find<RelativeLayout>(R.id.rl_address).run {
            visibility = View.VISIBLE
        }
        find<RelativeLayout>(R.id.rl_no_address).run {
            visibility = View.GONE
        }
        find<TextView>(R.id.tv_integral_balance).text = String.format(getString(R.string.integral_balance_value), it.data!!.userMoney?.toDouble())
        // The points row appears only for a positive canUsePoint, for example 5 shows "5元", and
        // usePoint becomes 5; a null or zero value leaves the row as it was.
        if (it.data!!.canUsePoint != null) {
            if (it.data!!.canUsePoint!! > BigDecimal.ZERO) {
                find<RelativeLayout>(R.id.rl_platform_points).run {
                    visibility = View.VISIBLE
                }
                find<RelativeLayout>(R.id.rl_platform_points).requestFocus()
                find<TextView>(R.id.txt_points).text = it.data!!.canUsePoint.toString() + "元"
                usePoint = it.data!!.canUsePoint!!
                // The click handler is installed again on every reply; a tap flips canUsePoint and
                // mirrors it into cb_points, whose own listener then recomputes the totals.
                find<RelativeLayout>(R.id.rl_platform_points).setOnClickListener {
                    canUsePoint = !canUsePoint
                    find<CheckBox>(R.id.cb_points).isChecked = canUsePoint
                }
            }
        }




        // An address picked in MyAddressActivity (addressId != 0) stays when the order is prepared
        // again on the return.
        if (addressId == 0 && it.data!!.defaultAddress?.area != null) {
            // The default address fills the panel only when no address was picked yet; its id
            // becomes addressId, which enables ordering.
            find<RelativeLayout>(R.id.rl_address).run {
                visibility = View.VISIBLE
            }
            find<TextView>(R.id.tv_receiver_name).text = String.format(getString(R.string.receiver_name_value), it.data!!.defaultAddress!!.name)
            find<TextView>(R.id.tv_phone).text = it.data!!.defaultAddress!!.phone
            find<TextView>(R.id.tv_address).text = String.format(getString(R.string.address_value), it.data!!.defaultAddress!!.province + it.data!!.defaultAddress!!.city + it.data!!.defaultAddress!!.area + it.data!!.defaultAddress!!.address)
            addressId = it.data!!.defaultAddress!!.id!!
        } else {
            // Neither a picked nor a default address exists, so the prompt that leads to
            // MyAddressActivity is shown instead.
            if (addressId == 0) {
                find<RelativeLayout>(R.id.rl_no_address).run {
                    visibility = View.VISIBLE
                }
                find<RelativeLayout>(R.id.rl_address).run {
                    visibility = View.GONE
                }
            }
        }

        // Rebuilt in merchant order so that logisticsPrice[i] lines up with merchantSkuItems[i]
        // and with the adapter's rows.
        logisticsPrice.clear()
        logisticsPriceTotal = BigDecimal.ZERO
        for (i in 0 until it.data!!.merchantSkuItems!!.size) {
            logisticsPrice.add(it.data!!.merchantSkuItems!![i].logisticsPrice ?: 0.0)
            logisticsPriceTotal = logisticsPriceTotal.add(if (it.data!!.merchantSkuItems!![i].logisticsPrice != null) {
                BigDecimal(it.data!!.merchantSkuItems!![i].logisticsPrice.toString())
            } else {
                BigDecimal.ZERO
            })
        }
        // totalPrice becomes the sum of payPrice values. In pickup mode 1 the logistics total is
        // taken off the display as well. For example, payPrice values 50 and 30 with fees 10,
        // usePoint 5 and points checked show 80 − 5 − 10 = 65元 in mode 1 and 75元 in mode 0.
        it.data!!.merchantSkuItems?.let {
            var price = BigDecimal.ZERO
            for (i in it.indices) {
                price = price.add(it[i].payPrice!!)
            }
            totalPrice = price
            if (usePoitCheck) {
                when (isLift[0]) {
                    0 -> {
                        find<TextView>(R.id.tv_total_price1).text = totalPrice.subtract(usePoint).toString() + "元"
                        find<TextView>(R.id.tv_total_price2).text = totalPrice.subtract(usePoint).toString() + "元"
                    }
                    1 -> {
                        find<TextView>(R.id.tv_total_price1).text = totalPrice.subtract(usePoint).subtract(logisticsPriceTotal).toString() + "元"
                        find<TextView>(R.id.tv_total_price2).text = totalPrice.subtract(usePoint).subtract(logisticsPriceTotal).toString() + "元"
                    }
                }
            } else {
                when (isLift[0]) {
                    0 -> {
                        find<TextView>(R.id.tv_total_price1).text = totalPrice.toString() + "元"
                        find<TextView>(R.id.tv_total_price2).text = totalPrice.toString() + "元"
                    }
                    1 -> {
                        find<TextView>(R.id.tv_total_price1).text = totalPrice.subtract(logisticsPriceTotal).toString() + "元"
                        find<TextView>(R.id.tv_total_price2).text = totalPrice.subtract(logisticsPriceTotal).toString() + "元"
                    }
                }
            }
        }

        // Pickup addresses by merchant index; every merchant in the reply must carry a
        // merchantAddress because of the !!.
        liftAddress.clear()
        for (i in 0 until it.data!!.merchantSkuItems!!.size) {
            liftAddress.add(it.data!!.merchantSkuItems!![i].merchantAddress!!)
        }


        // Picks the platform coupon with the largest reduceMoney among those with fullMoney ≤
        // totalPrice and non-null reduce and id. With totalPrice 100 and coupons (80, 10, id 5),
        // (120, 30) and (50, 10, id 7), the strict > keeps id 5. The coupon at 120 is left out of
        // the list altogether.
        platCoupons.clear()
        var mCouponId = 0
        var maxMoney = 0.0
        it.data!!.platformCoupons?.let {
            for (i in it.indices) {
                if (it[i].fullMoney!! <= totalPrice) {
                    platCoupons.add(it[i])
                    if (it[i].reduceMoney != null && it[i].userCouponId != null) {
                        if (it[i].reduceMoney!!.toDouble() > maxMoney) {
                            maxMoney = it[i].reduceMoney!!.toDouble()
                            mCouponId = it[i].userCouponId!!
                        }
                    }
                }
            }
        }
        // No platform coupons hides the arrow; an eligible best coupon is applied through
        // setMaxCoupon; otherwise, when none qualify, the coupon text is cleared.
        if (it.data!!.platformCoupons.isNullOrEmpty()) {
            find<ImageView>(R.id.right).visibility = View.INVISIBLE
        } else if (maxMoney > 0 && mCouponId > 0) {
            setMaxCoupon(mCouponId, maxMoney)
        } else {
            find<TextView>(R.id.tv_coupon_text).text = ""
        }

        // Each merchant's list is filtered against the whole order's totalPrice rather than that
        // merchant's payPrice, and it is stored under the merchant's position.
        shopCoupons.clear()
        it.data!!.merchantSkuItems?.let {
            for (i in it.indices) {
                val coupons = ArrayList<MerchantCouponItem>()
                it[i].merchantCoupons?.let {
                    for (j in it.indices) {
                        if (it[j].fullMoney!! <= totalPrice) {
                            coupons.add(it[j]!!)
                        }
                    }
                }
                shopCoupons[i] = coupons
            }
        }

        // Refilled in place and then the adapter is notified, so the adapter's rows reflect the
        // new reply.
        merchantList.clear()
        merchantList.addAll(it.data!!.merchantSkuItems!!)

        confirmOrderAdapter.notifyDataSetChanged()
    }

    /**
     * Records the platform coupon and redraws both totals as totalPrice − shopCouponReduce −
     * platformCouponReduce, minus usePoint when points are checked and minus logisticsPriceTotal
     * in pickup mode 1. With 80, a shop coupon of 0, a coupon of 10 and mode 0 without points, it
     * shows 70元.
     */
    fun setMaxCoupon(couponId: Int, reduceMoney: Double) {
        platCouponId = couponId
        platformCouponReduce = reduceMoney
        find<TextView>(R.id.tv_coupon_text).text = "减" + platformCouponReduce + "元"
        find<TextView>(R.id.tv_coupon_text).setTextColor(ofColor(R.color.black_333))

        if (usePoitCheck) {
            when (isLift[0]) {
                0 -> {
                    var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString())).subtract(usePoint)
                    // A result at or below zero is shown as 0, for example 20 − 30 shows 0元 rather
                    // than −10元.
                    if (x <= BigDecimal.ZERO) {
                        x = BigDecimal.ZERO
                    }
                    find<TextView>(R.id.tv_total_price1).text = x.toString() + "元"
                    find<TextView>(R.id.tv_total_price2).text = x.toString() + "元"
                }
                1 -> {
                    var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString())).subtract(usePoint).subtract(logisticsPriceTotal)
                    if (x <= BigDecimal.ZERO) {
                        x = BigDecimal.ZERO
                    }
                    find<TextView>(R.id.tv_total_price1).text = x.toString() + "元"
                    find<TextView>(R.id.tv_total_price2).text = x.toString() + "元"
                }
            }
        } else {
            when (isLift[0]) {
                0 -> {
                    var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString()))
                    if (x <= BigDecimal.ZERO) {
                        x = BigDecimal.ZERO
                    }
                    find<TextView>(R.id.tv_total_price1).text = x.toString() + "元"
                    find<TextView>(R.id.tv_total_price2).text = x.toString() + "元"
                }
                1 -> {
                    var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString())).subtract(logisticsPriceTotal)
                    if (x <= BigDecimal.ZERO) {
                        x = BigDecimal.ZERO
                    }
                    find<TextView>(R.id.tv_total_price1).text = x.toString() + "元"
                    find<TextView>(R.id.tv_total_price2).text = x.toString() + "元"
                }
            }
        }


    }

    /**
     * Keeps the created order's PayData for paySuccess and for the failure path, then starts
     * payment for its payId using the selected payType; the reply comes back in onPrePay.
     */
    override fun addOrderSuccess(it: PayVo) {
        payData = it.data!!
        mPresenter.integralPay(it.data!!.payId!!, payType)
    }

    override fun getContentViewId(): Int = contentViewId

    @Subscribe
    fun onWxPayBack(it: WxPayCallBack) {
        if (it.type == 0) {
            ToastUtil.showShort("支付成功")
            paySuccess()
        }
    }


    @Subscribe
    fun onAddressEvent(event: AddressData) {
        addressId = event.id!!
        find<TextView>(R.id.tv_receiver_name).text = String.format(getString(R.string.receiver_name_value), event.name)
        find<TextView>(R.id.tv_phone).text = event.phone
        find<TextView>(R.id.tv_address).text = String.format(getString(R.string.address_value), event.province + event.city + event.area + event.address)

        find<RelativeLayout>(R.id.rl_no_address).visibility = View.GONE
        find<RelativeLayout>(R.id.rl_address).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Pairs with the register call in initViews so that no bus events reach this activity
        // after it is destroyed.
        super.onDestroy()
        GenApp.getBus().unregister(this)
    }

    override fun initViews() {
        // Sets up the status bar and the WeChat API and registers on the bus before any prepare
        // request can start.
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        initWxPay()
        GenApp.getBus().register(this)

        // Balance pay starts selected to match payType 0. isLift is given its single element here,
        // and later code only reads or replaces index 0.
        find<CheckBox>(R.id.cb_integral).isChecked = true
        isLift.add(0)

        val extras = intent.extras
        //得到购物车传过来的数据
        cartProductList = Gson().fromJson(extras!!.getString("cartProductList"), object : TypeToken<List<CartProductListData>>() {}.type)

        // One request body per merchant, each listing that merchant's SKUs with quantity, skuId
        // and productAliasId, plus the current pickup mode.
        for (j in 0 until cartProductList.size) {
            val skuItems = ArrayList<PrepareCartSkuItems>()
            for (k in 0 until cartProductList[j].productSkuList.size) {
                skuItems.add(PrepareCartSkuItems(cartProductList[j].productSkuList[k].quantity,
                        cartProductList[j].productSkuList[k].skuId,
                        cartProductList[j].productSkuList[k].productAliasId))
            }

            prepareCartOrderList.add(PrepareCartOrderBody(
                    skuItems,
                    App.getUID(),
                    cartProductList[j].merchantId,
                    0,
                    isLift[0]))
        }

        // Provisional figures shown until the prepare reply arrives. For example, price 19.9 ×
        // quantity 3 is the Double 59.699999999999996, and setScale with HALF_EVEN displays
        // 59.70元.
        for (j in 0 until cartProductList.size) {
            for (k in 0 until cartProductList[j].productSkuList.size) {
                amount += cartProductList[j].productSkuList[k].quantity
                totalPrice = totalPrice.add(BigDecimal((cartProductList[j].productSkuList[k].price * cartProductList[j].productSkuList[k].quantity).toString()))
            }
        }
        find<TextView>(R.id.tv_total_amount1).text = String.format(getString(R.string.total_product_amout_value), amount)
        find<TextView>(R.id.tv_total_price1).text = totalPrice.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
        find<TextView>(R.id.tv_total_price2).text = totalPrice.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
        find<TextView>(R.id.tv_total_amount2).text = String.format(getString(R.string.total_amount_value), amount)

        //初始化rv
        find<RecyclerView>(R.id.rv_confirm_order).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // The adapter receives the coupon map and the per-merchant lists that prepareOrderSuccess
        // later refills in place.
        confirmOrderAdapter = CartConfirmOrderShopAdapter(cartProductList, shopCoupons, isLift, liftAddress, logisticsPrice, merchantList)
        find<RecyclerView>(R.id.rv_confirm_order).adapter = confirmOrderAdapter
        confirmOrderAdapter.setCallBackClickListener(object : CartConfirmOrderShopAdapter.CallBackListener {
            // A null shopCouponId asks for a full re-prepare with every coupon choice cleared. A
            // non-null id records that merchant's choice, with 0 stored as null, and redraws the
            // totals locally rounded to 2 decimals.
            override fun callBack(shopCouponId: Int?, shopReduce: Double?, position: Int?) {
                // The unit count is recomputed from cartProductList on every callback before
                // either branch updates the labels.
                amount = 0
                for (i in 0 until cartProductList.size) {
                    for (j in 0 until cartProductList[i].productSkuList.size) {
                        amount += cartProductList[i].productSkuList[j].quantity
                    }
                }
                if (shopCouponId == null) {
                    prepareCartOrderList.clear()
                    for (j in 0 until cartProductList.size) {
                        val skuItems = ArrayList<PrepareCartSkuItems>()
                        for (k in 0 until cartProductList[j].productSkuList.size) {
                            shopCouponReduce = 0.0
                            platformCouponReduce = 0.0
                            shopCouponIds.clear()
                            platCouponId = null

                            skuItems.add(PrepareCartSkuItems(cartProductList[j].productSkuList[k].quantity, cartProductList[j].productSkuList[k].skuId, cartProductList[j].productSkuList[k].productAliasId))
                        }
                        prepareCartOrderList.add(PrepareCartOrderBody(
                                skuItems,
                                App.getUID(),
                                cartProductList[j].merchantId,
                                0,
                                isLift[0]))
                    }
                    find<TextView>(R.id.tv_total_amount1).text = String.format(getString(R.string.total_product_amout_value), amount)
                    find<TextView>(R.id.tv_total_amount2).text = String.format(getString(R.string.total_amount_value), amount)
                    mPresenter.prepareOrder(prepareCartOrderList)
                } else {
                    // A non-null coupon id must come with a non-null shopReduce and position; the
                    // reduction replaces any earlier shop reduction.
                    shopCouponReduce = shopReduce!!
                    if (shopCouponId == 0) {
                        shopCouponIds[position!!] = null
                    } else {
                        shopCouponIds[position!!] = shopCouponId
                    }
                    find<TextView>(R.id.tv_total_amount1).text = String.format(getString(R.string.total_product_amout_value), amount)
                    if (usePoitCheck) {
                        when (isLift[0]) {
                            0 -> {
                                var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString())).subtract(usePoint)
                                if (x <= BigDecimal.ZERO) {
                                    x = BigDecimal.ZERO
                                }
                                find<TextView>(R.id.tv_total_price1).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                                find<TextView>(R.id.tv_total_price2).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                            }
                            1 -> {
                                var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString())).subtract(usePoint).subtract(logisticsPriceTotal)
                                if (x <= BigDecimal.ZERO) {
                                    x = BigDecimal.ZERO
                                }
                                find<TextView>(R.id.tv_total_price1).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                                find<TextView>(R.id.tv_total_price2).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                            }
                        }
                    } else {
                        when (isLift[0]) {
                            0 -> {
                                var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString()))
                                if (x <= BigDecimal.ZERO) {
                                    x = BigDecimal.ZERO
                                }
                                find<TextView>(R.id.tv_total_price1).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                                find<TextView>(R.id.tv_total_price2).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                            }
                            1 -> {
                                var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString())).subtract(logisticsPriceTotal)
                                if (x <= BigDecimal.ZERO) {
                                    x = BigDecimal.ZERO
                                }
                                find<TextView>(R.id.tv_total_price1).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                                find<TextView>(R.id.tv_total_price2).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                            }
                        }
                    }
                    find<TextView>(R.id.tv_total_amount2).text = String.format(getString(R.string.total_amount_value), amount)
                }
            }
        })

        // Each of these views is handled in onClick by comparing the clicked view with the same
        // view found again.
        find<ImageView>(R.id.iv_back).setOnClickListener(this)
        find<RelativeLayout>(R.id.rl_no_address).setOnClickListener(this)
        find<RelativeLayout>(R.id.rl_address).setOnClickListener(this)
        find<RelativeLayout>(R.id.rl_platform_coupon).setOnClickListener(this)
        find<RelativeLayout>(R.id.rl_integral).setOnClickListener(this)
        find<RelativeLayout>(R.id.rl_zfb).setOnClickListener(this)
        find<RelativeLayout>(R.id.rl_wechat).setOnClickListener(this)
        find<RelativeLayout>(R.id.rl_union).setOnClickListener(this)
        find<TextView>(R.id.tv_btn_confirm_pay).setOnClickListener(this)


        /**
         * 取货方式
         */
        find<Switch>(R.id.iv_switch).setOnCheckedChangeListener { _, state ->
            if (state) {
                // The single isLift element is replaced, so index 0 always holds the current mode;
                // the value is also saved to preferences, and the adapter redraws its rows.
                isLift.removeAt(0)
                isLift.add(1)
                GenApp.getPreferencesHelper().saveConfig("isLift", 1)
                confirmOrderAdapter.notifyDataSetChanged()
            } else {
                isLift.removeAt(0)
                isLift.add(0)
                GenApp.getPreferencesHelper().saveConfig("isLift", 0)
                confirmOrderAdapter.notifyDataSetChanged()
            }
            //重新设置isLift 之后，并且向网络提交请求
            prepareCartOrderList.clear()
            // The request bodies are rebuilt so that every merchant carries the new pickup mode;
            // the prepare reply then recomputes fees, coupons and totals.
            for (j in 0 until cartProductList.size) {
                val skuItems = ArrayList<PrepareCartSkuItems>()
                for (k in 0 until cartProductList[j].productSkuList.size) {
                    shopCouponReduce = 0.0
                    platformCouponReduce = 0.0
                    shopCouponIds.clear()
                    platCouponId = null

                    skuItems.add(PrepareCartSkuItems(cartProductList[j].productSkuList[k].quantity, cartProductList[j].productSkuList[k].skuId, cartProductList[j].productSkuList[k].productAliasId))
                }
                prepareCartOrderList.add(PrepareCartOrderBody(
                        skuItems,
                        App.getUID(),
                        cartProductList[j].merchantId,
                        0,
                        isLift[0]))
            }
            find<TextView>(R.id.tv_total_amount1).text = String.format(getString(R.string.total_product_amout_value), amount)
            find<TextView>(R.id.tv_total_amount2).text = String.format(getString(R.string.total_amount_value), amount)
            mPresenter.prepareOrder(prepareCartOrderList)
        }
        /**
         * 是否使用平台积分
         */
        find<CheckBox>(R.id.cb_points).setOnCheckedChangeListener { _, p1 ->
            usePoitCheck = p1
            // usePoitCheck only affects the displayed total; canUsePoint is the flag sent with the
            // order. With 80, coupons 0 and 10, usePoint 5 and mode 0, the display shows 65.00元.
            if (usePoitCheck) {
                when (isLift[0]) {
                    0 -> {
                        var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString())).subtract(usePoint)
                        if (x <= BigDecimal.ZERO) {
                            x = BigDecimal.ZERO
                        }
                        find<TextView>(R.id.tv_total_price1).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                        find<TextView>(R.id.tv_total_price2).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                    }
                    1 -> {
                        var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString())).subtract(usePoint).subtract(logisticsPriceTotal)
                        if (x <= BigDecimal.ZERO) {
                            x = BigDecimal.ZERO
                        }
                        find<TextView>(R.id.tv_total_price1).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                        find<TextView>(R.id.tv_total_price2).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                    }
                }
            } else {
                when (isLift[0]) {
                    0 -> {
                        var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString()))
                        if (x <= BigDecimal.ZERO) {
                            x = BigDecimal.ZERO
                        }
                        find<TextView>(R.id.tv_total_price1).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                        find<TextView>(R.id.tv_total_price2).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                    }
                    1 -> {
                        var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString())).subtract(logisticsPriceTotal)
                        if (x <= BigDecimal.ZERO) {
                            x = BigDecimal.ZERO
                        }
                        find<TextView>(R.id.tv_total_price1).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                        find<TextView>(R.id.tv_total_price2).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                    }
                }
            }

        }

    }

    override fun onClick(v: View?) {
        // Views are matched by identity against find results; v must be non-null because of the
        // !!.
        when (v!!) {
            find<ImageView>(R.id.iv_back) -> {
                // Records position 3 through GenApp before closing.
                GenApp.setPosition(3)
                finish()
            }
            find<RelativeLayout>(R.id.rl_no_address) -> {
                // Both address rows open MyAddressActivity with status 1; the chosen address
                // returns through onAddressEvent.
                startActivity(Intent(this, MyAddressActivity::class.java).putExtra("status", 1))
            }

            find<RelativeLayout>(R.id.rl_address) -> {
                startActivity(Intent(this, MyAddressActivity::class.java).putExtra("status", 1))
            }

            find<RelativeLayout>(R.id.rl_platform_coupon) -> {
                // The dialog's callback gives the coupon id and reduction, with id 0 meaning no
                // coupon, and the totals are then redrawn the same way as elsewhere.
                if (platCoupons.isNotEmpty()) {
                    ShowDialogIntegration.showPlatformCouponDialog(this, platCoupons, find<TextView>(R.id.tv_coupon_text)) { i: Int, d: Double ->
                        if (i == 0) {
                            platCouponId = null
                        } else {
                            platCouponId = i
                        }
                        platformCouponReduce = d
                        if (usePoitCheck) {
                            when (isLift[0]) {
                                0 -> {
                                    var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString())).subtract(usePoint)
                                    if (x <= BigDecimal.ZERO) {
                                        x = BigDecimal.ZERO
                                    }
                                    find<TextView>(R.id.tv_total_price1).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                                    find<TextView>(R.id.tv_total_price2).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                                }
                                1 -> {
                                    var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString())).subtract(usePoint).subtract(logisticsPriceTotal)
                                    if (x <= BigDecimal.ZERO) {
                                        x = BigDecimal.ZERO
                                    }
                                    find<TextView>(R.id.tv_total_price1).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                                    find<TextView>(R.id.tv_total_price2).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                                }
                            }
                        } else {
                            when (isLift[0]) {
                                0 -> {
                                    var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString()))
                                    if (x <= BigDecimal.ZERO) {
                                        x = BigDecimal.ZERO
                                    }
                                    find<TextView>(R.id.tv_total_price1).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                                    find<TextView>(R.id.tv_total_price2).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                                }
                                1 -> {
                                    var x = totalPrice.subtract(BigDecimal(shopCouponReduce.toString())).subtract(BigDecimal(platformCouponReduce.toString())).subtract(logisticsPriceTotal)
                                    if (x <= BigDecimal.ZERO) {
                                        x = BigDecimal.ZERO
                                    }
                                    find<TextView>(R.id.tv_total_price1).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                                    find<TextView>(R.id.tv_total_price2).text = x.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
                                }
                            }
                        }

                    }
                }
            }
            find<RelativeLayout>(R.id.rl_integral) -> {
                // These four rows act as a single choice, each row checking only its own box and
                // setting payType from 0 to 3.
                find<CheckBox>(R.id.cb_integral).isChecked = true
                find<CheckBox>(R.id.cb_zfb).isChecked = false
                find<CheckBox>(R.id.cb_wechat).isChecked = false
                find<CheckBox>(R.id.cb_union).isChecked = false
                payType = 0
            }
            find<RelativeLayout>(R.id.rl_zfb) -> {
                find<CheckBox>(R.id.cb_integral).isChecked = false
                find<CheckBox>(R.id.cb_zfb).isChecked = true
                find<CheckBox>(R.id.cb_wechat).isChecked = false
                find<CheckBox>(R.id.cb_union).isChecked = false
                payType = 1
            }
            find<RelativeLayout>(R.id.rl_wechat) -> {
                find<CheckBox>(R.id.cb_integral).isChecked = false
                find<CheckBox>(R.id.cb_zfb).isChecked = false
                find<CheckBox>(R.id.cb_wechat).isChecked = true
                find<CheckBox>(R.id.cb_union).isChecked = false
                payType = 2
            }
            find<RelativeLayout>(R.id.rl_union) -> {
                find<CheckBox>(R.id.cb_integral).isChecked = false
                find<CheckBox>(R.id.cb_zfb).isChecked = false
                find<CheckBox>(R.id.cb_wechat).isChecked = false
                find<CheckBox>(R.id.cb_union).isChecked = true
                payType = 3
            }
            find<TextView>(R.id.tv_btn_confirm_pay) -> {
                //address必填
                if (addressId == 0) {
                    // The toast text asks the user to add a default address first, and no order is
                    // created.
                    ToastUtil.showShort("请先添加默认地址")
                    return
                }

                var price: String
                // The displayed total is parsed by dropping the trailing "元", so "65.00元" becomes
                // 65.00; a label without the suffix is parsed as it is.
                val priceText = find<TextView>(R.id.tv_total_price2).text.toString()
                price = if (priceText.contains("元")) {
                    priceText.subSequence(0, priceText.length - 1).toString()
                } else {
                    priceText
                }

                var mPrice = BigDecimal(price)
                // Balance pay asks for confirmation only when the balance covers the displayed
                // total; with 100 against 65.00 the dialog appears, otherwise the order is created
                // straight away.
                if (mUserMoney >= mPrice && payType == 0) {
                    AlertHelper.showTipDialog(this, "确认使用购物卡支付?", DialogInterface.OnClickListener { dialog, which ->
                        AlertHelper.dismissTipDialog()
                        toAddOrder()
                    }, DialogInterface.OnClickListener { _, _ ->
                        AlertHelper.dismissTipDialog()
                    })
                } else {
                    toAddOrder()
                }
            }

        }
    }

    /**
     * Builds one CartProductItemsItem per merchant with its SKUs, the pickup mode as a string and
     * shopCouponIds[i], and sums all quantities into mQuantity. It then calls addOrder, whose
     * reply arrives in addOrderSuccess.
     */
    fun toAddOrder() {
        val cartIds = ArrayList<Int>()
        val prepareCartItems = ArrayList<CartProductItemsItem>()
        var mQuantity = 0
        for (i in cartProductList.indices) {
            val cartProductSku = ArrayList<CartProductSkusItem>()
            for (j in 0 until cartProductList[i].productSkuList.size) {
                cartProductSku.add(CartProductSkusItem(cartProductList[i].productSkuList[j].quantity, cartProductList[i].productSkuList[j].skuId, cartProductList[i].productSkuList[j].productAliasId))
                mQuantity += cartProductList[i].productSkuList[j].quantity
            }
            prepareCartItems.add(CartProductItemsItem(cartProductSku, cartProductList[i].merchantId, isLift[0].toString(), shopCouponIds[i]))
        }
        // Cart ids are taken from the first merchant entry only.
        for (i in cartProductList[0].cartIds.indices) {
            cartIds.add(cartProductList[0].cartIds[i])
        }

        // The message typed in et_buyer_left is trimmed; the platform coupon id and the
        // canUsePoint flag go with the order.
        mPresenter.addOrder(cartIds, addressId, payType,
                find<EditText>(R.id.et_buyer_left).text.toString().trim(),
                type, "1", mQuantity, 20, prepareCartItems, platCouponId, canUsePoint)

    }


    override fun onActivityInject() {
        // Injection must happen before attachView, and both must happen before any presenter call
        // in initViews listeners or onResume.
        DaggerViewComponent.builder().appComponent(App.getAppComponent()).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Every resume saves pickup mode 0 to preferences and reads confirmAd again.
        GenApp.getPreferencesHelper().saveConfig("isLift", 0)
        val extras = intent.extras
        confirmAd = extras!!.getInt("confirmAd")
        if (confirmAd == 1) {
            find<TextView>(R.id.groupText).visibility = View.VISIBLE
        }

        // Re-prepares the order with the current bodies each time the screen is shown, including
        // on return from MyAddressActivity, so coupon choices are reset each time.
        mPresenter.prepareOrder(prepareCartOrderList)
    }
}
