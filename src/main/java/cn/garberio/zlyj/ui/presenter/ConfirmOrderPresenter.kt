/*
 * Drives an order-confirmation screen. Each public method builds a request body from its
 * arguments, sometimes adding the user id from App.UID, and sends it through HttpApi wrapped by
 * runOnMainThread. It then hands the outcome to the attached ConfirmOrderMvpView through
 * subscribeX. Most methods bracket the request with onPost and onPostEnd so the view can show and
 * hide a busy state. A response code other than 200 counts as a business failure and is usually
 * shown as a toast, while thrown errors go to HttpErrorHelper.ofMsg. addOrderSuccess is shared by
 * several purchase paths, each passing its own integer tag (the caller's type, 1, 2, 3 or 5).
 */
package cn.garberio.zlyj.ui.presenter

import android.app.Activity
import android.content.Intent
import android.util.Log
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.AddOrderBuyBody
import cn.garberio.zlyj.pojo.BargainBuyBody
import cn.garberio.zlyj.pojo.BargainPrepareOrderBody
import cn.garberio.zlyj.pojo.BargainPrepareSkuItems
import cn.garberio.zlyj.pojo.BuyProductItemsItem
import cn.garberio.zlyj.pojo.ComboOrderBody
import cn.garberio.zlyj.pojo.ComboPrepareOrderBody
import cn.garberio.zlyj.pojo.JoinGroupBody
import cn.garberio.zlyj.pojo.PrepareOrderBody
import cn.garberio.zlyj.pojo.PrepareSkuItems
import cn.garberio.zlyj.pojo.SnapBuyBody
import cn.garberio.zlyj.ui.activity.LoginActivity
import cn.garberio.zlyj.ui.activity.MyOrderActivity
import cn.garberio.zlyj.ui.mvpview.ConfirmOrderMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

/**
 * The HttpApi instance is supplied by javax.inject constructor injection; the view is reached
 * through the nullable mvpView from BasePresenter, so every callback uses safe calls and does
 * nothing to the view once it is detached.
 */
class ConfirmOrderPresenter @Inject constructor(var api: HttpApi) :BasePresenter<ConfirmOrderMvpView>(){

    /**
     * Loads profile data for the current App.UID without toggling the busy state. On a non-200
     * code the message is turned into text with toString, so a null message shows as the text null
     * rather than throwing.
     */
    fun getUserInfo() {
        val disposable = runOnMainThread(api.getUserInfo(App.UID))
            .subscribeX({
                if (it.code != 200){
                    ToastUtil.showShort(it.message.toString())
                }else{
                    mvpView?.getUserInfoSuccess(it)
                }
            }) {
                HttpErrorHelper.ofMsg(it)
            }
    }

    /**
     * Sends a single-item prepare request (quantity, optional skuId, alias) for one merchant;
     * logisticsType defaults to 0 when the caller omits it.
     */
    fun prepareOrder(merchantId:Int, skuId:Int? , quantity:Int, productAliasId:String, type:Int, logisticsType:Int=0){
        mvpView?.onPost()
        val list = mutableListOf<PrepareSkuItems>()
        list.add(PrepareSkuItems(quantity, skuId, productAliasId))
        val disposable = runOnMainThread(api.prepareOrder(PrepareOrderBody(list, App.UID, merchantId, type, logisticsType)))
            .subscribeX({
                if (it.code != 200){
                    mvpView?.onPostEnd()
                    // Both failure paths pass null to prepareOrderSuccess so the view gets one
                    // callback whatever the outcome and can clear stale prepare data.
                    mvpView?.prepareOrderSuccess(null)
                    ToastUtil.showShort(it.message!!)
                }else{
                    mvpView?.onPostEnd()
                    mvpView?.prepareOrderSuccess(it)
                }
            }, {
                mvpView?.onPostEnd()
                mvpView?.prepareOrderSuccess(null)
                HttpErrorHelper.ofMsg(it)
            })
    }

    /**
     * Places a normal order. The per-merchant item list always holds exactly one entry carrying
     * the logistics type as a string and the merchant coupon. The platform coupon, discount and
     * point flag travel on the outer AddOrderBuyBody, and merchantId is sent as a string.
     */
    fun addOrder(productAliasId: String, skuId: Int, addressId: Int, payType: Int, platformUserCouponId: Int?=null,
                 merchantCouponId: Int? = null, discountId: Int? = null, buyerMessage: String, type: Int, merchantId: Int,
                 quantity: Int, logisticsType: Int, canUsePoint:Boolean) {
        val list = mutableListOf<BuyProductItemsItem>()
        list.add(BuyProductItemsItem(logisticsType.toString(), merchantCouponId ))
        mvpView?.onPost()
        val disposable = runOnMainThread(api.addBuyOrder(AddOrderBuyBody(
            buyerMessage,
            payType,
            quantity,
            list, merchantId.toString(),
            discountId,
            platformUserCouponId,
            type,
            logisticsType,
            skuId,
            productAliasId,
            addressId,
            canUsePoint

        )))
            .subscribeX({
                mvpView?.onPostEnd()
                if (it.code != 200){
                    mvpView?.onPostEnd()
                    ToastUtil.showShort(it.message!!)
                }else{
                    mvpView?.onPostEnd()
                    // The caller's type is echoed back so the view can tell which order kind
                    // succeeded.
                    mvpView?.addOrderSuccess(it, type)
                }
            }) {
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            }
    }


    /**
     * Requests payment data for an existing pay id with the order type fixed at 0. Only a 200
     * response reaches onPrePay; any other code just shows its message.
     */
    fun integralPay(payId: String, type: Int) {
        mvpView?.onPost()
        val disposable = runOnMainThread(api.toPay(payId, type, 0))
            .subscribeX({
                mvpView?.onPostEnd()
                if (it.code != 200){
                    ToastUtil.showShort(it.message!!)
                }else{
                    mvpView?.onPrePay(it)
                }
            }) {
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            }
    }

    /**
     * Unlike the two-argument overload, this forwards every response to onPrePay, including
     * non-200 ones, so the view can react to the code itself. Code 10101 is the only non-200 code
     * that is not toasted.
     */
    fun integralPay(payId: String, type: Int, orderType: Int) {
        mvpView?.onPost()
        val disposable = runOnMainThread(api.toPay(payId, type, orderType))
            .subscribeX({
                mvpView?.onPostEnd()
                if (it.code != 200){
                    if (it.code != 10101) {
                        ToastUtil.showShort(it.message!!)
                    }
                    Log.d("toPay","onCode :${it.code}")
                    mvpView?.onPrePay(it)
                }else{
                    mvpView?.onPrePay(it)
                }
            }){
                mvpView?.onPostEnd()
                Log.d("toPay","onError")
                HttpErrorHelper.ofMsg(it)
        }
    }

    /**
     * Builds a snap-buy body with platformCouponId forced to null and merchantId converted to a
     * string; success is reported with tag 1.
     */
    fun snapBuyNow(addressId: Int, payType: Int, aliasId: String, buyerMessage: String, type: Int,
                   discountId: Int, merchantId: Int, quantity: Int, skuId: Int, logisticsType: Int) {
        mvpView?.onPost()
        val disposable = runOnMainThread(api.snapBuyNow(SnapBuyBody(buyerMessage, payType, quantity = quantity,
                                        merchantId = merchantId.toString(), type=type, discountId = discountId,
                                        logisticsType = logisticsType, skuId = skuId,
                                        productAliasId = aliasId, addressId = addressId, platformCouponId = null)))
            .subscribeX({
                mvpView?.onPostEnd()
                if (it.code != 200){
                    ToastUtil.showShort(it.message!!)
                }else{
                    mvpView?.addOrderSuccess(it, 1)
                }
            }){
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
                }

    }

    /**
     * Joins an existing group identified by groupUserJoinId with the caller's marketingType;
     * success is reported with tag 3.
     */
    fun joinGroup(addressId:Int, payType:Int, buyerMessage:String, marketingType:Int, discountId:Int,
                  merchantId: Int, groupUserJoinId:Int, quantity:Int, logisticsType: Int) {
        mvpView?.onPost()
        val disposable = runOnMainThread(api.joinGroup(JoinGroupBody(addressId, payType, buyerMessage, marketingType, discountId,
            merchantId, groupUserJoinId, quantity, logisticsType))).subscribeX({
            mvpView?.onPostEnd()
            if (it.code != 200){
                ToastUtil.showShort(it.message!!)
            }else{
                mvpView?.addOrderSuccess(it, 3)
            }
        }){
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        }
    }

    /**
     * Starts a new group on the startGroup endpoint. marketingType is fixed at 3 and
     * groupUserJoinId is left to the JoinGroupBody default, since there is no group to join yet.
     */
    fun startGroup(addressId:Int, payType:Int, buyerMessage:String, discountId:Int, merchantId: Int, quantity:Int, logisticsType:Int) {
        mvpView?.onPost()
        val disposable = runOnMainThread(api.startGroup(JoinGroupBody(addressId, payType, buyerMessage, 3/* marketingType */, discountId,
            merchantId,
            quantity = quantity,
            logisticsType = logisticsType)))
            .subscribeX({
            mvpView?.onPostEnd()
            if (it.code != 200){
                ToastUtil.showShort(it.message!!)
            }else{
                mvpView?.addOrderSuccess(it, 3)
            }
        }){
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        }
    }

    /**
     * Uses the same JoinGroupBody as startGroup, but on the startHundredGroup endpoint, and leaves
     * marketingType to its default instead of passing 3. It also reports success with tag 3, so
     * the view cannot tell it apart from startGroup by the tag alone.
     */
    fun startHudredGroup(addressId:Int, payType:Int, buyerMessage:String, discountId:Int, merchantId: Int, quantity:Int, logisticsType:Int) {
        mvpView?.onPost()
        val disposable = runOnMainThread(api.startHundredGroup(JoinGroupBody(addressId, payType, buyerMessage,
            discountId = discountId,
            merchantId = merchantId,
            quantity = quantity,
            logisticsType = logisticsType)))
            .subscribeX({
                mvpView?.onPostEnd()
                if (it.code != 200){
                    ToastUtil.showShort(it.message!!)
                }else{
                    mvpView?.addOrderSuccess(it, 3)
                }
            }){
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            }
    }

    /**
     * Sends a caller-built combo prepare body and reuses prepareOrderSuccess. It shows no busy
     * state, and on failure it does not call prepareOrderSuccess with null as prepareOrder does.
     */
    fun prepareComboOrder(m: ComboPrepareOrderBody) {
        val disposable = runOnMainThread(api.getComboDetailPrepare(m))
            .subscribeX({
                if (it.code != 200){
                    ToastUtil.showShort(it.message!!)
                }else{
                    mvpView?.prepareOrderSuccess(it)
                }
            }){
                HttpErrorHelper.ofMsg(it)
            }
    }

    /**
     * Submits a combo order built by the caller and reports success with tag 5, again without
     * toggling the busy state.
     */
    fun getComboOrderPackage(m: ComboOrderBody) {
        val disposable = runOnMainThread(api.getComboOrderPackage(m))
            .subscribeX( {
                if (it.code != 200){
                    ToastUtil.showShort(it.message!!)
                }else{
                    mvpView?.addOrderSuccess(it, 5)
                }
            }) {
                HttpErrorHelper.ofMsg(it)
            }
    }

    /**
     * Prepares a bargain order for one sku, with an optional bargainUserJoinId. The Activity is
     * needed only for the 203018 branch below, which navigates away and closes the screen.
     */
    fun prepareBargainOrder(activity : Activity, merchantId: Int, bargainUserJoinId:Int? , quantity:Int, skuId:Int, type: Int) {
        val list = mutableListOf<BargainPrepareSkuItems>()
        list.add(BargainPrepareSkuItems(quantity, bargainUserJoinId, skuId))
        val disposable = runOnMainThread(api.getBargainOrderPrepare(BargainPrepareOrderBody(
            list,
            App.UID,
            merchantId,
            type
        )))
            .subscribeX({
                if (it.code != 200){
                    ToastUtil.showShort(it.message!!)
                    // For code 203018 the route depends on login state: an App.UID of 0 opens
                    // LoginActivity after an extra toast, and any other id opens MyOrderActivity
                    // with extra current set to 1. In both cases the passed activity is finished.
                    if (it.code == 203018){
                        if (App.UID == 0){
                            ToastUtil.showShort("请先进行登录操作")
                            activity.startActivity(Intent(activity, LoginActivity::class.java))
                        }else{
                            activity.startActivity(Intent(activity, MyOrderActivity::class.java).putExtra("current", 1))
                        }
                        activity.finish()
                    }
                }else{
                    mvpView?.prepareOrderSuccess(it)
                }
            }){
                HttpErrorHelper.ofMsg(it)
            }
    }

    /**
     * Submits a caller-built bargain purchase and reports success with tag 2. It calls onPostEnd
     * on both paths, but this method never calls onPost.
     */
    fun bargainBuyNow(b: BargainBuyBody) {
        val disposable = runOnMainThread(api.getBargainOrderBuy(b)).subscribeX({
            mvpView?.onPostEnd()
            if (it.code != 200){
                ToastUtil.showShort(it.message!!)
            }else{
                mvpView?.addOrderSuccess(it, 2)
            }
        }){
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        }
    }

    /**
     * Asks the server whether the given order type is allowed. The raw response goes to
     * onPermission whatever its code, and a thrown error is reported as onPermission(null) rather
     * than through HttpErrorHelper, so the view must handle null.
     */
    fun permissionCheck(orderType: Int) {
        mvpView?.onPost()
        val disposable = runOnMainThread(api.permissionCheck(orderType))
            .subscribeX({
                mvpView?.onPostEnd()
                mvpView?.onPermission(it)
            }){
                mvpView?.onPostEnd()
                mvpView?.onPermission(null)
            }

    }

}
