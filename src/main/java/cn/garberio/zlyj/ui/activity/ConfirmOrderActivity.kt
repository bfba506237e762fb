/*
 * Runs the order-confirmation screen: it reads the order passed in the launching Intent, asks the
 * presenter for a permission check and then a server-side price preview, and lets the user pick an
 * address, coupons, points, delivery mode, payment channel and quantity before placing the order.
 * The flow is initViews → permissionCheck → onPermission → prepareOrPre → prepareOrderSuccess or
 * prepareComboOrderSuccess, and later tv_btn_confirm_pay → toAddOrder → addOrderSuccess or
 * packageComboOrderSuccess → integralPay → onPrePay → paySuccess. Prices are kept in shared fields
 * (totalPrice, shop and platform coupon reductions, usePoint, logisticsPrice). Every listener
 * recomputes the same clamped total from these fields and writes it into tv_total_price1 and
 * tv_total_price2. The confirm button later parses the figure back out of tv_total_price2. Alipay
 * results come back through mHandler, and WeChat results and picked addresses come back as events
 * on GenApp.bus.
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
import android.widget.EditText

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
import cn.garberio.zlyj.model.form.PermissionVo
import cn.garberio.zlyj.pojo.AddressData
import cn.garberio.zlyj.pojo.BargainBuyBody
import cn.garberio.zlyj.pojo.ComboOrderBody
import cn.garberio.zlyj.pojo.ComboPostVo
import cn.garberio.zlyj.pojo.ComboPrepareOrderBody
import cn.garberio.zlyj.pojo.ComboPrepareSkuItems
import cn.garberio.zlyj.pojo.ConfirmOrderData
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.MerchantCouponItem
import cn.garberio.zlyj.pojo.PayData
import cn.garberio.zlyj.pojo.PayVo
import cn.garberio.zlyj.pojo.PlatCouponItem
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.PrepareComboOrderVo
import cn.garberio.zlyj.pojo.PrepareMerchantSkuItems
import cn.garberio.zlyj.pojo.PrepareOrderVo
import cn.garberio.zlyj.ui.adapter.ConfirmOrderShopAdapter
import cn.garberio.zlyj.ui.mvpview.ConfirmOrderMvpView
import cn.garberio.zlyj.ui.presenter.ConfirmOrderPresenter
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

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_confirm_order.*

import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the view side of ConfirmOrderPresenter: the presenter is injected and attached in
 * onActivityInject, and its results come back through the overridden ConfirmOrderMvpView callbacks
 * below.
 */
class ConfirmOrderActivity : BaseActivity(),ConfirmOrderMvpView{

    /**
     * A payId goes straight to integralPay, kept in payData for the pay-result paths. Nothing
     * happens when data or payId is null.
     */
    override fun packageComboOrderSuccess(it: ComboPostVo) {
        if (it.data!=null){
                if (it.data!!.payId != null) {
                    payData = PayData(it.data!!.payId, it.data!!.orderIds)
                    // integralPay is called with whatever payType is selected, not only for
                    // balance payment, and payData must be filled first because paySuccess and the
                    // Alipay failure path read payId and orderIds from it.
                    mPresenter.integralPay(it.data!!.payId!!, payType)
                }
             }
    }

    /**
     * Fills the screen from a combo-package preview (type 5). It resets the per-merchant delivery
     * fees, balance, points row and default address, then records one sku entry per product and
     * takes the first merchant's payPrice as the new totalPrice.
     */
    override fun prepareComboOrderSuccess(it: PrepareComboOrderVo) {
        Log.d("horsttop","prepareComboOrderSuccess")
        // Takes the discount from the first merchant's first sku; an empty merchant or sku list
        // throws here instead of leaving discountId unchanged.
        discountId = it.data?.merchantSkuItems!![0].productSkus!![0].discountId!!
        logisticsPrice.clear()
        for (i in 0 until it.data!!.merchantSkuItems!!.size){
            // Delivery is free once the order reaches the merchant's threshold: with totalPrice
            // 50, fullLogisticsPrice 99 and logisticsPrice 8 the entry is 8.0, while with
            // totalPrice 120 it is 0.0. totalPrice is still the value from before this response,
            // because it is only replaced further down.
            if(totalPrice.toDouble()<it.data!!.merchantSkuItems!![i].fullLogisticsPrice!!
                            ){
            logisticsPrice.add(it.data!!.merchantSkuItems!![i].logisticsPrice!!)
            }else{
                logisticsPrice.add(0.0)
            }
        }

        // mUserMoney is the balance that the confirm button later compares with the payable total
        // when payType is 0.
        if(it.data!!.userMoney!=null) mUserMoney = it.data!!.userMoney!!
        tv_integral_balance.text = String.format(getString(R.string.integral_balance_value),
                it.data!!.userMoney?.toDouble())

        // The points row appears only for a positive deductible amount, and usePoint keeps that
        // amount so every price recalculation can subtract it while cb_points is checked.
        if (it.data!!.canUsePoint != null && it.data!!.canUsePoint!! > BigDecimal.ZERO) {
            rl_platform_points.visibility = View.VISIBLE
            rl_platform_points.requestFocus()
            txt_points.text = it.data!!.canUsePoint.toString() + "元"
            usePoint = it.data!!.canUsePoint!!
            // Flipping canUsePoint and setting cb_points triggers the cb_points listener in
            // initViews, which updates usePoitCheck and redraws the total.
            rl_platform_points.setOnClickListener {
                canUsePoint = !canUsePoint
                cb_points.isChecked = canUsePoint
            }
        }else{
            rl_platform_points.visibility = View.GONE
        }
        // userMoney is dereferenced with !! here, so a response without a balance throws at this
        // point even though the earlier null check skipped mUserMoney.
        App.point = it.data!!.userMoney!!.toDouble()
        // A server default address overrides the current one. Without one, the "no address" row is
        // shown only when nothing has been picked yet, so an address chosen through onAddressEvent
        // survives a later preview.
        if(it.data!!.defaultAddress?.id!=null){
            Log.d("ConfirmOrder","Has  Address2")
            rl_address.visibility = View.VISIBLE
            tv_receiver_name.text = String.format(getString(R.string.receiver_name_value),
                    it.data!!.defaultAddress!!.name)
            tv_phone.text = it.data!!.defaultAddress!!.phone
            tv_address.text = String.format(getString(R.string.address_value),
                    it.data!!.defaultAddress!!.province +
                            it.data!!.defaultAddress!!.city +
                            it.data!!.defaultAddress!!.area +
                            it.data!!.defaultAddress!!.address)
            addressId = it.data!!.defaultAddress!!.id!!
        } else if(addressId==0){
            Log.d("ConfirmOrder","Has no Address2")
            rl_no_address.visibility = View.VISIBLE
            rl_address.visibility = View.GONE
        }

        platCoupons.clear()
        if(platCoupons.isEmpty()){
            right.visibility = View.INVISIBLE
            tv_coupon_text.text = "暂无可用"
        }else{
            right.visibility = View.VISIBLE
            tv_coupon_text.text = ""
        }

        shopCoupons.clear()
        confirmOrderAdapter.notifyDataSetChanged()

        it.data!!.merchantSkuItems?.forEach {
            it.productSkus?.forEach{
                // Each product sku becomes one ComboPrepareSkuItems entry with quantity 1 and the
                // sku's discountId.
                comboSkuItems.add(ComboPrepareSkuItems(1,it.discountId))
            }
        }
        // Only the first merchant's payPrice is used, and the combo display subtracts points when
        // usePoitCheck is set but ignores logisticsType.
        val payPrice = it.data!!.merchantSkuItems!![0].payPrice

        if(payPrice!=null){
            totalPrice = payPrice
            if(usePoitCheck){
                    tv_total_price1.text = String.format("%.2f元",payPrice.subtract(usePoint))
                    tv_total_price2.text = String.format("%.2f元",payPrice.subtract(usePoint))
                }else {

                    tv_total_price1.text = String.format("%.2f元", payPrice)
                    tv_total_price2.text = String.format("%.2f元", payPrice)
                }
            }

            // merchantList is refilled in place, not reassigned, because that same list object was
            // handed to the adapter constructor before notifyDataSetChanged.
            merchantList.clear()
            merchantList.addAll(it.data!!.merchantSkuItems!!)
            confirmOrderAdapter.notifyDataSetChanged()
        }

    /**
     * Applies a normal price preview. A null response disables the pay button; otherwise it
     * refreshes discount, delivery fees, balance, points, address, item count, totalPrice and both
     * coupon lists, and auto-applies the platform coupon with the highest reduction.
     */
    override fun prepareOrderSuccess(it: PrepareOrderVo?) {
        if (it == null) {
            // Removing the listener and greying the button blocks payment until a later non-null
            // preview re-enables it.
            tv_btn_confirm_pay.setOnClickListener(null)
            tv_btn_confirm_pay.setBackgroundResource(R.drawable.grey_cbtoef_solid_18dp_rectangle)
            return
        } else{
            // The click listener is re-attached here because a previous null preview, or a failed
            // permission check, cleared it.
            tv_btn_confirm_pay.setOnClickListener(this)
            tv_btn_confirm_pay.setBackgroundResource(R.drawable.red_cbtoef_solid_18dp_rectangle)
        }

        // The preview is kept in comboPrepare, and its types and typeValue are given to the
        // adapter only when present.
        comboPrepare = it
        comboPrepare?.data?.types?.let{
            confirmOrderAdapter.types = it
        }
        comboPrepare?.data?.typeValue?.let{
            confirmOrderAdapter.typeValue = it
        }
        Log.d("horsttop","prepareOrderSuccess")
        Log.d("horsttop","discountId 1")
        discountId = it.data?.merchantSkuItems!![0].productSkus!![0].discountId!!
        Log.d("horsttop","discountId 2")

        logisticsPrice.clear()
        // Unlike the combo path, every merchant's logisticsPrice is copied as-is with no
        // free-delivery threshold, and logisticsPrice[0] is what logisticsType 1 subtracts.
        for (i in 0 until it.data!!.merchantSkuItems!!.size){
            logisticsPrice.add(it.data!!.merchantSkuItems!![i].logisticsPrice!!)
        }
        tv_integral_balance.text = String.format(getString(R.string.integral_balance_value),
                it.data!!.userMoney?.toDouble())

        // Shows the points row only for a positive amount. Unlike the combo path, the row is not
        // hidden when no points are offered, so a row shown by an earlier preview stays visible.
        if (it.data!!.canUsePoint != null && it.data!!.canUsePoint!! > BigDecimal.ZERO) {
            rl_platform_points.visibility = View.VISIBLE
            rl_platform_points.requestFocus()
            txt_points.text = it.data!!.canUsePoint.toString() + "元"
            usePoint = it.data!!.canUsePoint!!
            rl_platform_points.setOnClickListener {
                canUsePoint = !canUsePoint
                cb_points.isChecked = canUsePoint
            }
        }


        // Overwrites the balance text written above with the BigDecimal value when the balance is
        // present.
        if(it.data!!.userMoney!=null){
            mUserMoney = it.data!!.userMoney!!
            tv_integral_balance.text = String.format(getString(R.string.integral_balance_value), mUserMoney)
        }
        App.point = it.data!!.userMoney!!.toDouble()
        // Same address rule as the combo path: a server default wins, and otherwise the "no
        // address" row appears only while addressId is still 0.
        if(it.data!!.defaultAddress?.id!=null){
            Log.d("ConfirmOrder","Has  Address")
            rl_address.visibility = View.VISIBLE
            Log.d("horsttop","address: " + it.data!!.defaultAddress!!.id)
            addressId = it.data!!.defaultAddress!!.id!!
            tv_receiver_name.text = String.format(getString(R.string.receiver_name_value),
                    it.data!!.defaultAddress!!.name)
            tv_phone.text = it.data!!.defaultAddress!!.phone
            tv_address.text = String.format(getString(R.string.address_value),
                    it.data!!.defaultAddress!!.province +
                    it.data!!.defaultAddress!!.city +
                    it.data!!.defaultAddress!!.area+
                    it.data!!.defaultAddress!!.address)
        } else if(addressId==0){
            Log.d("ConfirmOrder","Has No Address")
            rl_no_address.visibility = View.VISIBLE
            rl_address.visibility = View.GONE
        }

        merchantList.clear()
        merchantList.addAll(it.data!!.merchantSkuItems!!)
        confirmOrderAdapter.notifyDataSetChanged()

        // isDelivery takes the first merchant's selfLifting flag; a null flag throws.
        isDelivery = it.data!!.merchantSkuItems!![0].selfLifting!!

        // The item count is rebuilt from the server quantities. For example, two skus with
        // quantities 2 and 3 give amount 5, which both amount labels show.
        amount = 0
        it.data!!.merchantSkuItems?.forEach {
            it.productSkus?.forEach{
                amount += it.quantity!!.toInt()
            }
        }

        val totalAmount = String.format(getString(R.string.total_product_amout_value),
                amount)
        tv_total_amount1.text = totalAmount
        tv_total_amount2.text = totalAmount


        // The server payPrice of the first merchant replaces the sum computed in initViews. With
        // payPrice 100, usePoint 20 and logisticsPrice[0] 8, logisticsType 0 shows 80.00元 with
        // points or 100.00元 without, and logisticsType 1 shows 72.00元 or 92.00元. This display is
        // not clamped at zero and ignores coupons, which are applied afterwards by setMaxCoupon.
        val payPrice = it.data!!.merchantSkuItems!![0].payPrice
        if(payPrice!=null){
            totalPrice = payPrice
            when(logisticsType){
                0 -> { if(usePoitCheck){
                    tv_total_price1.text = String.format("%.2f元",payPrice.subtract(usePoint))
                    tv_total_price2.text = String.format("%.2f元",payPrice.subtract(usePoint))
                }else {
                    tv_total_price1.text = String.format("%.2f元", payPrice)
                    tv_total_price2.text = String.format("%.2f元", payPrice)}
                }
                // In logisticsType 1 the first merchant's delivery fee is taken off the total, and
                // it goes through a string so that BigDecimal gets the Double's decimal text.
                1 -> { if(usePoitCheck){
                    tv_total_price1.text = String.format("%.2f元",payPrice.subtract(usePoint).subtract(
                        BigDecimal(logisticsPrice[0].toString())
                    ))
                    tv_total_price2.text = String.format("%.2f元",payPrice.subtract(usePoint).subtract(
                        BigDecimal(logisticsPrice[0].toString())
                    ))
                }else {
                    tv_total_price1.text = String.format("%.2f元", payPrice.subtract(
                        BigDecimal(logisticsPrice[0].toString())
                    ))
                    tv_total_price2.text = String.format("%.2f元", payPrice.subtract(
                        BigDecimal(logisticsPrice[0].toString())
                    ))}
                }
            }
        }

        // maxPrice and maxPlatformId track the eligible platform coupon with the largest
        // reduceMoney so that it can be preselected.
        var maxPrice = 0.00
        var maxPlatformId = 0
        platCoupons.clear()
        if(it.data!!.platformCoupons!=null)
        for(i in 0 until it.data!!.platformCoupons!!.size){
            // A coupon is skipped only when its fullMoney is strictly greater than totalPrice; the
            // compareTo check keeps an equal threshold. With totalPrice 100, coupons needing 100
            // or 80 are kept and one needing 120 is dropped. A null fullMoney throws.
            if(it.data!!.platformCoupons!![i].fullMoney!! >= totalPrice
                    && it.data!!.platformCoupons!![i].fullMoney!!.compareTo(totalPrice) != 0){
                continue
            }
            platCoupons.add(it.data!!.platformCoupons!![i])
            // Only coupons with both reduceMoney and userCouponId set can be preselected. For
            // eligible reductions of 5, 10 and 8, the 10 coupon wins, and on a tie the first one
            // listed is kept.
            if(it.data!!.platformCoupons!![i].reduceMoney!=null &&it.data!!.platformCoupons!![i].userCouponId!=null
                    &&it.data!!.platformCoupons!![i].reduceMoney!!.toDouble()>maxPrice){
                maxPrice = it.data!!.platformCoupons!![i].reduceMoney!!.toDouble()
                maxPlatformId = it.data!!.platformCoupons!![i].userCouponId!!

            }
        }

        // With no eligible platform coupon, the arrow beside the coupon row is hidden, and the
        // row's click handler in onClick also does nothing for an empty list.
        if(platCoupons.isEmpty()){
            right.visibility = View.INVISIBLE
        }else{
            // A coupon is auto-applied only when one with a positive reduction and a positive id
            // was found; otherwise the coupon text is blanked.
            if(maxPrice>0&&maxPlatformId>0)
            setMaxCoupon(maxPlatformId, maxPrice)
            else tv_coupon_text.text = ""
        }

        shopCoupons.clear()
        // Shop coupons are taken from the first merchant only and use the same threshold rule as
        // platform coupons. They fill the shopCoupons list object that the adapter received.
        if(it.data!!.merchantSkuItems!![0].merchantCoupons!=null)
            for(i in 0 until it.data!!.merchantSkuItems!![0].merchantCoupons!!.size){
                if(it.data!!.merchantSkuItems!![0].merchantCoupons!![i].fullMoney!! >= totalPrice
                        && it.data!!.merchantSkuItems!![0].merchantCoupons!![i].fullMoney!!.compareTo(totalPrice) != 0){
                    continue
                }
                shopCoupons.add(it.data!!.merchantSkuItems!![0].merchantCoupons!![i])
            }
        confirmOrderAdapter.notifyDataSetChanged()
    }

    /**
     * Applies a platform coupon by id and reduction, then redraws the total the same way as the
     * other listeners. The coupon label shows the Double as concatenated, so a reduction of 10.0
     * reads 减10.0元.
     */
    fun setMaxCoupon(couponId: Int, reduceMoney : Double){
        platCouponId = couponId
        platformCouponReduce = reduceMoney
        tv_coupon_text.text = "减"+platformCouponReduce+"元"
        tv_coupon_text.setTextColor(ofColor(R.color.black_333))
        // Total = totalPrice − shopCouponReduce − platformCouponReduce, minus usePoint when points
        // are checked, minus logisticsPrice[0] when logisticsType is 1, floored at zero. For
        // example, 100 − 10 − 5 − 20 − 8 gives 57.00元, and 30 − 10 − 25 gives 0.00元.
        if(usePoitCheck){
            when(logisticsType){
                0 -> { tv_total_price1.text = String.format("%.2f元",
                    totalPrice
                        .subtract(BigDecimal(shopCouponReduce.toString()))
                        .subtract(BigDecimal(platformCouponReduce.toString()))
                        .subtract(usePoint).run {
                            if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                        }
                )
                    tv_total_price2.text = String.format("%.2f元",
                        totalPrice
                            .subtract(BigDecimal(shopCouponReduce.toString()))
                            .subtract(BigDecimal(platformCouponReduce.toString()))
                            .subtract(usePoint).run {
                                if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                            }
                    )}
                1 -> { tv_total_price1.text = String.format("%.2f元",
                        totalPrice
                                .subtract(BigDecimal(shopCouponReduce.toString()))
                                .subtract(BigDecimal(platformCouponReduce.toString()))
                                .subtract(usePoint)
                                .subtract(BigDecimal(logisticsPrice[0].toString())).run {
                            if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                        }
                )
                    tv_total_price2.text = String.format("%.2f元",
                            totalPrice
                                    .subtract(BigDecimal(shopCouponReduce.toString()))
                                    .subtract(BigDecimal(platformCouponReduce.toString()))
                                    .subtract(usePoint)
                                    .subtract(BigDecimal(logisticsPrice[0].toString())).run {
                                if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                            }
                    )    }
            }
        }else {
            when(logisticsType){
                0 ->  { tv_total_price1.text = String.format("%.2f元",
                        totalPrice
                                .subtract(BigDecimal(shopCouponReduce.toString()))
                                .subtract(BigDecimal(platformCouponReduce.toString()))
                                .run {
                                    if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                }
                )
                    tv_total_price2.text = String.format("%.2f元",
                            totalPrice
                                    .subtract(BigDecimal(shopCouponReduce.toString()))
                                    .subtract(BigDecimal(platformCouponReduce.toString()))
                                    .run {
                                        if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                    }
                    ) }
                1 ->  { tv_total_price1.text = String.format("%.2f元",
                        totalPrice
                                .subtract(BigDecimal(shopCouponReduce.toString()))
                                .subtract(BigDecimal(platformCouponReduce.toString()))                                .subtract(BigDecimal(logisticsPrice[0].toString()))
                                .run {
                                    if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                }
                )
                    tv_total_price2.text = String.format("%.2f元",
                            totalPrice
                                    .subtract(BigDecimal(shopCouponReduce.toString()))
                                    .subtract(BigDecimal(platformCouponReduce.toString()))                                .subtract(BigDecimal(logisticsPrice[0].toString()))
                                    .run {
                                        if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                    }
                    ) }
            }
        }
    }
    /**
     * Set by Dagger in onActivityInject; any use before that throws because the property is
     * lateinit.
     */
    @Inject
    lateinit var mPresenter: ConfirmOrderPresenter

    var confirmOrderData: ConfirmOrderData? = null
    var comboPrepare : PrepareOrderVo? = null
    var comboPrepareOrderBody: ComboPrepareOrderBody? = null
    /**
     * 0 means no address has been chosen, and the confirm button refuses to proceed in that state.
     */
    var addressId = 0
    /**
     * null means no shop coupon; the adapter callback turns an id of 0 into null.
     */
    var shopCouponId : Int? = null
    var shopCouponReduce: Double = 0.0
    /**
     * null means no platform coupon; both the coupon dialog and the quantity or delivery resets
     * set it back to null.
     */
    var platCouponId : Int? = null
    var platformCouponReduce: Double = 0.0
    /**
     * Starts from the "discountId" extra when non-zero and is then replaced by the first sku's
     * discountId in each preview response.
     */
    var discountId = 0
    /**
     * Selected payment channel: 0 balance row, 1 rl_zfb (Alipay in onPrePay), 2 rl_wechat (WeChat
     * in onPrePay), 3 rl_union.
     */
    var payType = 0
    var amount = 0
    var types = 0
    private var hasPermission: Boolean = true
    override fun getContentViewId(): Int = R.layout.activity_confirm_order

    /**
     * 0 or 1, following iv_switch; 1 subtracts the first merchant's delivery fee from the
     * displayed total and is sent to the server as the shipping type.
     */
    var logisticsType = 0
    /**
     * Toggled by the points row click and sent to addOrder, while usePoitCheck follows cb_points
     * and drives the displayed total.
     */
    private var canUsePoint: Boolean = false
    var usePoitCheck = false
    var mUserMoney: BigDecimal = BigDecimal.ZERO
    /**
     * Deductible amount from the last preview; it is subtracted from the display only while
     * usePoitCheck is true, and the bargain order sends it as-is.
     */
    private var usePoint: BigDecimal = BigDecimal.ZERO

    var orderId = ""
    /**
     * Read from the "confirmAd" extra; 1 shows groupText, and the value is passed on to
     * PaySuccessActivity.
     */
    var confirmAd = -1
    var shopCoupons : MutableList<MerchantCouponItem> = ArrayList()
    var platCoupons : MutableList<PlatCouponItem> = ArrayList()
    /**
     * Starts as the sum of price × amount from the Intent data, then is replaced by the server
     * payPrice in each preview.
     */
    var totalPrice: BigDecimal = BigDecimal.ZERO
    var logisticsPrice : MutableList<Double> = ArrayList()
    var isDelivery: Boolean = false
    /**
     * Order kind from the "confirm_order_type" extra, used to choose the permission, preview and
     * order calls; it stays -1 only until initViews reads the extra.
     */
    var type = -1
    /**
     * Group-buy variant from the "group_buy_type" extra, used only when type is 3 (1 join, 2
     * start, 3 startHudredGroup) and passed to GroupResultActivity.
     */
    var flag = -1
    var comboSkuItems : MutableList<ComboPrepareSkuItems> = ArrayList()
    /**
     * Filled by addOrderSuccess or packageComboOrderSuccess. paySuccess and the code-10101 path
     * index orderIds[0], so they rely on one of those having run.
     */
    var payData: PayData = PayData()
    var merchantList: MutableList<PrepareMerchantSkuItems> = ArrayList()
    lateinit var confirmOrderAdapter: ConfirmOrderShopAdapter
    var buyLimitNum: Int? = null
    var mOrderIds: ArrayList<String> = ArrayList()
    var typeValue: String = ""
    /**
     * Combo request body parsed from the "skuItemStr" extra in prepareOrPre; toAddOrder reuses its
     * skuItems for type 5.
     */
    var ckageList1: ComboPrepareOrderBody = ComboPrepareOrderBody()

    override fun setUpHWSwitch() {
        setSwitchHW(false)
    }

    /**
     * Injection must come before attachView because mPresenter is lateinit and only set by inject.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Reads the order from the Intent, shows a provisional count and total, wires the adapter and
     * all listeners, then starts the server flow with permissionCheck as the last step.
     */
    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        // The balance option starts checked, matching the default payType of 0.
        cb_integral.isChecked = true
        // Registration is needed for the onWxPayBack and onAddressEvent subscribers and is undone
        // in onDestroy.
        GenApp.bus.register(this)
        // msgApi must exist before onPrePay reaches the WeChat branch, which dereferences it with
        // !!.
        initWxPay()

        // The order arrives as a JSON string in the "confirmOrderData" extra; missing extras throw
        // at the !!.
        confirmOrderData = Gson().fromJson(intent.extras!!.getString("confirmOrderData"),
                object : TypeToken<ConfirmOrderData>() {}.type)
        for (i in 0 until confirmOrderData!!.shopList.size) {
            for (i1 in 0 until confirmOrderData!!.shopList[i].productList.size) {
                amount += confirmOrderData!!.shopList[i].productList[i1].amount
                // Each line contributes price × amount converted through its string form. For
                // example, price 12.5 with amount 2 adds 25.0, so two such lines give a
                // provisional total of 50.0 until a preview replaces it.
                totalPrice = totalPrice.add(BigDecimal((confirmOrderData!!.shopList[i].productList[i1].price *
                        confirmOrderData!!.shopList[i].productList[i1].amount).toString()))
            }
        }

        // Bundle.getInt returns 0 for a missing key, so a plain order has type 0, and only that
        // type keeps the platform coupon row.
        type = intent.extras!!.getInt("confirm_order_type")
        if (type != 0) {
            rl_platform_coupon.visibility = View.GONE
        }
        if (intent.extras!!.getInt("group_buy_type") != 0) {
            flag = intent.extras!!.getInt("group_buy_type")
        }
        if (intent.extras!!.getInt("discountId") != 0) {
            discountId = intent.extras!!.getInt("discountId")
        }
        // hasExtra is used so that buyLimitNum stays null, not 0, when no limit was passed.
        if (intent.hasExtra("buyLimitNum")) {
            buyLimitNum = intent.extras!!.getInt("buyLimitNum")
        }

        tv_total_amount1.text = String.format(getString(R.string.total_product_amout_value), amount)
        tv_total_price1.text = String.format("%.2f元", totalPrice)
        tv_total_price2.text = String.format("%.2f元", totalPrice)
        tv_total_amount2.text = String.format(getString(R.string.total_amount_value), amount)

        // A one-span vertical staggered grid lays the shops out as a single column.
        rv_confirm_order.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // The coupon, delivery fee and merchant lists are the same objects that the preview
        // callbacks later clear and refill in place before notifyDataSetChanged.
        confirmOrderAdapter = ConfirmOrderShopAdapter(confirmOrderData!!.shopList, shopCoupons, type,
                logisticsPrice, merchantList, buyLimitNum)
        rv_confirm_order.adapter = confirmOrderAdapter

        confirmOrderAdapter.setCallBackClickListener(object : ConfirmOrderShopAdapter.CallBackListener {
            override fun callBack(amount1: Int?, shopCouponId1: Int?, shopReduce: Double?, perPrice: Double?) {
                // A non-null coupon id means a shop coupon was picked (0 clears it); its reduction
                // is applied with the same clamped formula as setMaxCoupon.
                if (shopCouponId1 != null) {
                    shopCouponId = if (shopCouponId1 == 0) null else shopCouponId1
                    shopCouponReduce = shopReduce!!
                    if (usePoitCheck) {
                        when (logisticsType) {
                            0 -> {
                                val price = totalPrice
                                        .subtract(BigDecimal(shopCouponReduce.toString()))
                                        .subtract(BigDecimal(platformCouponReduce.toString()))
                                        .subtract(usePoint).run {
                                            if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                        }
                                tv_total_price1.text = String.format("%.2f元", price)
                                tv_total_price2.text = String.format("%.2f元", price)
                            }
                            1 -> {
                                val price = totalPrice
                                        .subtract(BigDecimal(shopCouponReduce.toString()))
                                        .subtract(BigDecimal(platformCouponReduce.toString()))
                                        .subtract(usePoint)
                                        .subtract(BigDecimal(logisticsPrice[0].toString())).run {
                                            if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                        }
                                tv_total_price1.text = String.format("%.2f元", price)
                                tv_total_price2.text = String.format("%.2f元", price)
                            }
                        }
                    } else {
                        when (logisticsType) {
                            0 -> {
                                val price = totalPrice
                                        .subtract(BigDecimal(shopCouponReduce.toString()))
                                        .subtract(BigDecimal(platformCouponReduce.toString())).run {
                                            if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                        }
                                tv_total_price1.text = String.format("%.2f元", price)
                                tv_total_price2.text = String.format("%.2f元", price)
                            }
                            1 -> {
                                val price = totalPrice
                                        .subtract(BigDecimal(shopCouponReduce.toString()))
                                        .subtract(BigDecimal(platformCouponReduce.toString()))
                                        .subtract(BigDecimal(logisticsPrice[0].toString())).run {
                                            if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                        }
                                tv_total_price1.text = String.format("%.2f元", price)
                                tv_total_price2.text = String.format("%.2f元", price)
                            }
                        }
                    }
                }
                // A quantity change makes both coupon selections and any eligibility stale, so
                // they are reset and a new preview is requested, which recomputes totalPrice and
                // the coupon lists.
                if (amount1 != null) {
                    shopCouponId = null
                    platCouponId = null
                    amount = amount1
                    shopCouponReduce = 0.0
                    platformCouponReduce = 0.0
                    val totalAmount = String.format(getString(R.string.total_product_amout_value), amount1)
                    tv_total_amount1.text = totalAmount
                    tv_total_amount2.text = totalAmount
                    prepareOrPre()
                }
            }
        })

        iv_back.setOnClickListener(this)
        rl_no_address.setOnClickListener(this)
        rl_address.setOnClickListener(this)
        rl_platform_coupon.setOnClickListener(this)
        rl_integral.setOnClickListener(this)
        rl_zfb.setOnClickListener(this)
        rl_wechat.setOnClickListener(this)
        rl_union.setOnClickListener(this)
        tv_btn_confirm_pay.setOnClickListener(this)

        // Switching delivery mode saves the "isLift" preference and logisticsType, clears both
        // coupons and re-runs the preview, because prepareOrder receives logisticsType.
        iv_switch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                GenApp.preferencesHelper.saveConfig("isLift", 1)
                logisticsType = 1
                confirmOrderAdapter.notifyDataSetChanged()
            } else {
                GenApp.preferencesHelper.saveConfig("isLift", 0)
                logisticsType = 0
                confirmOrderAdapter.notifyDataSetChanged()
            }
            shopCouponId = null
            platCouponId = null
            shopCouponReduce = 0.0
            platformCouponReduce = 0.0
            prepareOrPre()
        }

        // Also fires when the points row toggles cb_points. It only redraws the total from the
        // current fields and does not contact the server.
        cb_points.setOnCheckedChangeListener { _, isChecked ->
            usePoitCheck = isChecked
            if (usePoitCheck) {
                when (logisticsType) {
                    0 -> {
                        val price = totalPrice
                                .subtract(BigDecimal(shopCouponReduce.toString()))
                                .subtract(BigDecimal(platformCouponReduce.toString()))
                                .subtract(usePoint).run {
                                    if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                }
                        tv_total_price1.text = String.format("%.2f元", price)
                        tv_total_price2.text = String.format("%.2f元", price)
                    }
                    1 -> {
                        val price = totalPrice
                                .subtract(BigDecimal(shopCouponReduce.toString()))
                                .subtract(BigDecimal(platformCouponReduce.toString()))
                                .subtract(usePoint)
                                .subtract(BigDecimal(logisticsPrice[0].toString())).run {
                                    if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                }
                        tv_total_price1.text = String.format("%.2f元", price)
                        tv_total_price2.text = String.format("%.2f元", price)
                    }
                }
            } else {
                when (logisticsType) {
                    0 -> {
                        val price = totalPrice
                                .subtract(BigDecimal(shopCouponReduce.toString()))
                                .subtract(BigDecimal(platformCouponReduce.toString())).run {
                                    if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                }
                        tv_total_price1.text = String.format("%.2f元", price)
                        tv_total_price2.text = String.format("%.2f元", price)
                    }
                    1 -> {
                        val price = totalPrice
                                .subtract(BigDecimal(shopCouponReduce.toString()))
                                .subtract(BigDecimal(platformCouponReduce.toString()))
                                .subtract(BigDecimal(logisticsPrice[0].toString())).run {
                                    if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                }
                        tv_total_price1.text = String.format("%.2f元", price)
                        tv_total_price2.text = String.format("%.2f元", price)
                    }
                }
            }
        }

        // The preference is reset to 0 on each start so that it matches logisticsType, which
        // begins at 0.
        GenApp.preferencesHelper.saveConfig("isLift", 0)
        confirmAd = intent.extras!!.getInt("confirmAd")
        if (confirmAd == 1) {
            groupText.visibility = View.VISIBLE
        }
        // Runs last so that type, discountId and confirmOrderData are set before the permission
        // result triggers prepareOrPre.
        permissionCheck()
    }

    /**
     * v is dereferenced with !!, so only non-null views are expected here.
     */
    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> finish()
            // Both address rows open the address list; the chosen address comes back through
            // onAddressEvent.
            rl_no_address -> startActivity(Intent(this, MyAddressActivity::class.java).putExtra("status", 1))
            rl_address -> startActivity(Intent(this, MyAddressActivity::class.java).putExtra("status", 1))
            rl_platform_coupon -> {
                if (platCoupons.isNotEmpty()) {
                    // The dialog callback gives a coupon id (0 meaning none) and its reduction,
                    // and the total is redrawn with the same clamped formula.
                    ShowDialogIntegration.showPlatformCouponDialog(this, platCoupons, tv_coupon_text) { i: Int, d: Double ->
                        platCouponId = if (i == 0) null else i
                        platformCouponReduce = d
                        if (usePoitCheck) {
                            when (logisticsType) {
                                0 -> {
                                    val price = totalPrice
                                            .subtract(BigDecimal(shopCouponReduce.toString()))
                                            .subtract(BigDecimal(platformCouponReduce.toString()))
                                            .subtract(usePoint).run {
                                                if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                            }
                                    tv_total_price1.text = String.format("%.2f元", price)
                                    tv_total_price2.text = String.format("%.2f元", price)
                                }
                                1 -> {
                                    val price = totalPrice
                                            .subtract(BigDecimal(shopCouponReduce.toString()))
                                            .subtract(BigDecimal(platformCouponReduce.toString()))
                                            .subtract(usePoint)
                                            .subtract(BigDecimal(logisticsPrice[0].toString())).run {
                                                if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                            }
                                    tv_total_price1.text = String.format("%.2f元", price)
                                    tv_total_price2.text = String.format("%.2f元", price)
                                }
                            }
                        } else {
                            when (logisticsType) {
                                0 -> {
                                    val price = totalPrice
                                            .subtract(BigDecimal(shopCouponReduce.toString()))
                                            .subtract(BigDecimal(platformCouponReduce.toString())).run {
                                                if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                            }
                                    tv_total_price1.text = String.format("%.2f元", price)
                                    tv_total_price2.text = String.format("%.2f元", price)
                                }
                                1 -> {
                                    val price = totalPrice
                                            .subtract(BigDecimal(shopCouponReduce.toString()))
                                            .subtract(BigDecimal(platformCouponReduce.toString()))
                                            .subtract(BigDecimal(logisticsPrice[0].toString())).run {
                                                if (this.compareTo(BigDecimal.ZERO) <= 0) BigDecimal.ZERO else this
                                            }
                                    tv_total_price1.text = String.format("%.2f元", price)
                                    tv_total_price2.text = String.format("%.2f元", price)
                                }
                            }
                        }
                    }
                }
            }
            // Each payment row checks its own box, unchecks the other three and sets payType.
            rl_integral -> {
                cb_integral.isChecked = true
                cb_zfb.isChecked = false
                cb_wechat.isChecked = false
                cb_union.isChecked = false
                payType = 0
            }
            rl_zfb -> {
                cb_integral.isChecked = false
                cb_zfb.isChecked = true
                cb_wechat.isChecked = false
                cb_union.isChecked = false
                payType = 1
            }
            rl_wechat -> {
                cb_integral.isChecked = false
                cb_zfb.isChecked = false
                cb_wechat.isChecked = true
                cb_union.isChecked = false
                payType = 2
            }
            rl_union -> {
                cb_integral.isChecked = false
                cb_zfb.isChecked = false
                cb_wechat.isChecked = false
                cb_union.isChecked = true
                payType = 3
            }
            tv_btn_confirm_pay -> {
                // Payment needs an address, so a toast is shown and nothing is sent while
                // addressId is 0.
                if (addressId == 0) {
                    ToastUtil.showShort("请先添加收货地址")
                    return
                }
                val priceText = tv_total_price2.text.toString()
                // Strip the trailing currency unit before parsing
                val priceValue = if (priceText.contains("元")) priceText.substring(0, priceText.length - 1) else priceText
                // The payable amount is read back from the displayed text, so the last
                // recalculation decides it: "57.00元" becomes 57.00, and a total clamped to 0.00
                // stops at the next check.
                val payPrice = BigDecimal(priceValue)
                if (payPrice.compareTo(BigDecimal(0)) <= 0) {
                    ToastUtil.showShort("商品购买数量需大于0")
                    return
                }
                // If the balance covers the total (for example balance 60 and total 57), paying by
                // balance asks for confirmation first. If it does not (balance 40), the selection
                // silently switches to WeChat (payType 2) and the order is placed at once.
                if (mUserMoney.compareTo(payPrice) >= 0 && payType == 0) {
                    AlertHelper.showTipDialog(this, "确认使用购物卡支付?",
                            DialogInterface.OnClickListener { _, _ ->
                                AlertHelper.dismissTipDialog()
                                toAddOrder()
                            },
                            DialogInterface.OnClickListener { _, _ ->
                                AlertHelper.dismissTipDialog()
                            })
                } else if (mUserMoney.compareTo(payPrice) < 0 && payType == 0) {
                    cb_integral.isChecked = false
                    cb_zfb.isChecked = false
                    cb_wechat.isChecked = true
                    cb_union.isChecked = false
                    payType = 2
                    toAddOrder()
                } else {
                    toAddOrder()
                }
            }
        }
    }

    /**
     * Sends the order request that matches type, reading the remark from et_buyer_left each time.
     * Types 3 and 4 use discountId from the preview, and plain orders send the coupon ids and
     * canUsePoint.
     */
    fun toAddOrder(){
        confirmOrderData!!.let {
            Log.d("hosrttop","confirm order type: " + type)
            when(type){
                // Type 1 needs a non-null flashSaleId and a productAliasId, otherwise the !!
                // throws.
                1 -> mPresenter.snapBuyNow(
                        addressId,
                        payType,
                        it.shopList[0].productList[0].productAliasId!!,
                        findViewById<EditText>(R.id.et_buyer_left).text.toString().trim(),
                        1,
                        it.flashSaleId!!,
                        it.shopList[0].merchantId,
                        amount,
                        it.shopList[0].productList[0].skuId,
                        logisticsType
                )
                // The bargain body takes the quantity from the Intent data, not the amount field,
                // and bargainUserJoinId defaults to 0 when absent.
                2 -> mPresenter.bargainBuyNow(
                        BargainBuyBody(
                                it.shopList[0].productList[0].amount,
                                payType,
                                addressId,
                                it.shopList[0].merchantId,
                                logisticsType,
                                findViewById<EditText>(R.id.et_buyer_left).text.toString().trim(),
                                intent.extras!!.getInt("bargainUserJoinId", 0),
                                it.shopList[0].productList[0].skuId,
                                usePoint,
                                2,
                                discountId
                        )
                )
                3 ->{
                    Log.d("hosrttop","flag type: " + flag)
                    // Within type 3, flag 1 joins an existing group using "groupUserJoinId", while
                    // 2 and 3 start one; any other flag sends nothing.
                    when(flag){
                        1 -> {mPresenter.joinGroup(addressId,
                                payType,
                                findViewById<EditText>(R.id.et_buyer_left).text.toString().trim(),
                                3,
                                discountId,
                                it.shopList[0].merchantId,
                                intent.getIntExtra("groupUserJoinId", 0), amount, logisticsType)}
                        2 -> { mPresenter.startGroup(addressId,
                                payType,
                                findViewById<EditText>(R.id.et_buyer_left).text.toString().trim(),
                                discountId,
                                it.shopList[0].merchantId,
                                amount, logisticsType)}
                        3 -> { mPresenter.startHudredGroup(addressId,
                                payType,
                                findViewById<EditText>(R.id.et_buyer_left).text.toString().trim(),
                                discountId,
                                it.shopList[0].merchantId,
                                amount, logisticsType)}
                    }
                }
                4 -> { mPresenter.startGroup(addressId,
                        payType,
                        findViewById<EditText>(R.id.et_buyer_left).text.toString().trim(),
                        discountId,
                        it.shopList[0].merchantId,
                        amount, logisticsType)}
                // The combo order reuses the skuItems parsed into ckageList1 during prepareOrPre,
                // so it depends on the preview having run first.
                5 ->{
                    val i1 = intent.getIntExtra("packageId",0)
                    val skuItems = ckageList1.skuItems
                    val id = addressId
                    val payType = payType
                    val shippingType = logisticsType
                    val mark = findViewById<EditText>(R.id.et_buyer_left).text.toString().trim()
                    mPresenter.getComboOrderPackage(ComboOrderBody(i1,skuItems,id,payType,shippingType,mark))
                }
                else -> mPresenter.addOrder(
                        it.shopList[0].productList[0].productAliasId,
                        it.shopList[0].productList[0].skuId,
                        addressId,
                        payType,
                        platCouponId,
                        shopCouponId,
                        discountId,
                        findViewById<EditText>(R.id.et_buyer_left).text.toString().trim(),
                        type,
                        it.shopList[0].merchantId,
                        amount,
                        logisticsType,
                        canUsePoint)
            }
        }
    }


    /**
     * Handles the pay response by channel: code 200 with balance finishes at once, Alipay runs on
     * a worker thread, and WeChat hands the data to the WeChat SDK, with the result returning
     * through onWxPayBack.
     */
    @Throws(IOException::class)
    override fun onPrePay(it: PostVo) {
        Log.d("toPay", "code : ${it.code}")
        when (it.code) {
            200 -> {
                when (payType) {
                    0 -> paySuccess()
                    1 -> {
                        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                        // thread, and its result map is passed to mHandler to be handled on the
                        // handler's thread.
                        val runnable = Runnable {
                            val alipay = PayTask(this@ConfirmOrderActivity)
                            val result = alipay.payV2(it.data, true)
                            Log.i("msp", result.toString())

                            val msg = Message()
                            msg.what = 9000
                            msg.obj = result
                            mHandler.sendMessage(msg)
                        }
                        val payThread = Thread(runnable)
                        payThread.start()

                    }
                    2 -> {
                        // Both msgApi and it.data are force-unwrapped, so the WeChat branch needs
                        // initWxPay to have run and the response to carry data.
                        WxPayUtil.doWxPay(msgApi!!, it.data!!)
                    }
                }
            }
            else -> if (it.code == 10101 &&payType==0 ) {
                // Code 10101 with balance payment opens the order detail with to_charge set to 1
                // for the first order id, then closes this screen.
                val bundle = Bundle()
                bundle.putString("payId",payData.payId)
                bundle.putString("orderId",payData.orderIds!![0])
                bundle.putInt("to_charge",1)
                startActivity(tv_btn_confirm_pay, OrderDetailActivity::class.java, bundle)
                finish()
            }
        }
    }

    /**
     * Receives the WeChat pay result posted on GenApp.bus; only type 0 is handled, as success.
     */
    @Subscribe
    fun onWxPayBack(it: WxPayCallBack) {
        if (it.type == 0) {
            ToastUtil.showShort("支付成功")
            paySuccess()
        }
    }


    /**
     * Group orders (type 3) go to the group result with the orderId saved in addOrderSuccess; all
     * other types go to the success screen, which needs payData.orderIds to be non-null.
     */
    override fun paySuccess() {
        if (type == 3) {
            startActivity(Intent(this, GroupResultActivity::class.java)
                    .putExtra("orderId", orderId)
                    .putExtra("flag", flag))
        } else {
            startActivity(Intent(this, PaySuccessActivity::class.java)
                    .putExtra("confirmAd", confirmAd)
                    .putExtra("pay_id", payData.payId)
                    .putExtra("order_id", payData.orderIds!![0]))
        }
        finish()
    }


    /**
     * Keeps the returned payData for the later pay-result paths and remembers the first order id
     * for the group result screen.
     */
    override fun addOrderSuccess(it: PayVo, orderType:Int) {
        payData = it.data!!
        mPresenter.integralPay(it.data!!.payId!!, payType, orderType)
        payData.orderIds?.let{
            orderId = it[0]
        }
    }

    /**
     * 支付宝支付结果处理
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        // The no-argument Handler binds to the looper of the thread that constructs the activity,
        // so handleMessage runs on the main thread whatever the value of msg.what.
        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message) {
            // The message object is the Map that PayTask.payV2 returned, which PayResult wraps.
            val payResult = PayResult(msg.obj as Map<String, String>)
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            payResult.result
            val resultStatus = payResult.resultStatus
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Only status "9000" counts as success; any other status shows a failure toast.
                paySuccess()
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                ToastUtil.showShort("支付失败")

                // On failure this screen closes, and the order detail opens only when both an
                // order id and a pay id are known.
                finish()
                if (!payData.orderIds.isNullOrEmpty() && !payData.payId.isNullOrEmpty()){
                    val bundle = Bundle()
                    val intent = Intent(applicationContext,OrderDetailActivity::class.java)
                    bundle.putInt("orderStatus",0)
                    bundle.putString("orderId",payData.orderIds!![0])
                    bundle.putString("payId",payData.payId)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }


    /**
     * Created in initViews by initWxPay and used only by the WeChat branch of onPrePay.
     */
    private var msgApi: IWXAPI? = null


    /**
     * Creates the WeChat API object and registers the app with it; the same id is passed to both
     * calls.
     */
    private fun initWxPay() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")

        // 将该app注册到微信
        msgApi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * Handles the access check. On failure it disables the pay button and shows a dialog, and on
     * success it requests the price preview.
     */
    override fun onPermission(it: PermissionVo?) {
        val message = "请成为VIP后使用"
       // Access is granted only when the response is present, its code is 200 and data is exactly
       // true; anything else, including null fields, denies it.
       if(it==null||it.code==null || it.code!!!=200||it.data != true){
           hasPermission = false
           // With no response at all, confirming the dialog closes this screen and opens
           // ConsumerActivity.
           if(it==null){ AlertHelper.showTipDialog(this,message, DialogInterface.OnClickListener { dialog, which ->
               AlertHelper.dismissTipDialog()
               finish()
               startActivity(tv_btn_confirm_pay,ConsumerActivity::class.java)
           })
           }else{
               // A null message falls back to the default.
               val m = if(it.message != null && it.message!!.length>=3){
                   // A server message shorter than three characters is treated like a missing one
                   // and replaced by the default text.
                   it.message!!
               }else {
                   message
               }
               hasPermission = false
                AlertHelper.showTipDialog(this,m, DialogInterface.OnClickListener { dialog, which ->
                    AlertHelper.dismissTipDialog()
                    // Confirming fetches the user info, and getUserInfoSuccess then picks the
                    // top-up screen.
                    mPresenter.getUserInfo()
                })
           }
       }else{
        hasPermission = true
       }

        if(!hasPermission)
        {
            tv_btn_confirm_pay.setOnClickListener(null)
            tv_btn_confirm_pay.setBackgroundResource(R.drawable.grey_cbtoef_solid_18dp_rectangle)
        }else{
            // The preview is requested only after access is confirmed, so a denied user never
            // fills prices from the server.
            prepareOrPre()
        }

    }

    /**
     * Types 3 and 4 share the group permission, so 4 is sent as 3.
     */
    fun permissionCheck(){
        var t = type
        if(type == 4) t = 3
        mPresenter.permissionCheck(t)
    }

    /**
     * Picks the preview request by type: flash sale and group types send discountId, bargain uses
     * the bargain endpoint, combo parses its body from the Intent, and plain orders pass the first
     * skuId in the discount position.
     */
    fun prepareOrPre(){
        when(type) {
            1 -> prepareOrderPresenter(discountId)
            2 -> mPresenter.prepareBargainOrder(this,
                    confirmOrderData!!.shopList[0].merchantId,
                    intent.getIntExtra("bargainUserJoinId", 0),
                    confirmOrderData!!.shopList[0].productList[0].amount,
                    confirmOrderData!!.shopList[0].productList[0].skuId,
                    2)
            3 -> prepareOrderPresenter(discountId)
            4 -> prepareOrderPresenter(discountId)
            5 -> {
                // A missing "skuItemStr" becomes the text "null" through toString, and the parsed
                // body is kept in ckageList1 for toAddOrder.
                val c = intent.extras!!.getString("skuItemStr").toString()
                val t = object : TypeToken<ComboPrepareOrderBody>() {}.type
                ckageList1 = Gson().fromJson(c, t)
                mPresenter.prepareComboOrder(ckageList1)
            }
            else ->
                prepareOrderPresenter(confirmOrderData!!.shopList[0].productList[0].skuId)
        }
    }


    /**
     * Previews the first shop's first product with its quantity and the current logisticsType,
     * mapping type 4 to 3 as permissionCheck does.
     */
    fun prepareOrderPresenter(i : Int){
        val t = if(type==4) 3 else type
        mPresenter.prepareOrder(confirmOrderData!!.shopList[0].merchantId,
                i,
                confirmOrderData!!.shopList[0].productList[0].amount,
                confirmOrderData!!.shopList[0].productList[0].productAliasId, t, logisticsType)

    }

    /**
     * Level 0 goes to TopUpActivity and any other level to VipTopUpActivity, and this screen
     * closes either way.
     */
    override fun getUserInfoSuccess(it: LoginVo) {
        if(it.data!!.level!=null && it.data!!.level==0){
            startActivity(tv_btn_confirm_pay,TopUpActivity::class.java)
        }else{
            startActivity(tv_btn_confirm_pay,VipTopUpActivity::class.java)
        }
            finish()
    }


    /**
     * Applies an address picked elsewhere; a null id throws, and a valid one enables the confirm
     * button's address check.
     */
    @Subscribe
    fun onAddressEvent(event: AddressData) {
        addressId = event.id!!
        tv_receiver_name.text = String.format(getString(R.string.receiver_name_value),event.name)
        tv_phone.text = event.phone
        tv_address.text = String.format(getString(R.string.address_value), event.province + event.city + event.area + event.address)
        rl_no_address.visibility = View.GONE
        rl_address.visibility = View.VISIBLE
    }


    /**
     * Unregisters from GenApp.bus to match the registration in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        GenApp.bus.unregister(this)
    }



}
