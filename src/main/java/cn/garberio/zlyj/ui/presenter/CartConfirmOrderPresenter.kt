/*
 * Drives the order confirmation screen: preparing a cart order, creating it and starting payment
 * through HttpApi. Each call puts the view into its progress state with onPost, observes the
 * result on the main thread, and closes progress with onPostEnd before acting on the response
 * code. A code of 200 counts as success, and network failures go to HttpErrorHelper.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.AddOrderCartBody
import cn.garberio.zlyj.pojo.CartProductItemsItem
import cn.garberio.zlyj.pojo.PrepareCartOrderBody
import cn.garberio.zlyj.ui.mvpview.CartConfirmOrderMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class CartConfirmOrderPresenter @Inject constructor(
    var api: HttpApi
) : BasePresenter<CartConfirmOrderMvpView>() {

    /**
     * 准备订单
     */
    fun prepareOrder(prepareOrderList: List<PrepareCartOrderBody>) {
        getMvpView()?.onPost()
        api.prepareCartOrder(prepareOrderList).runOnMainThread().subscribeX({
            if (it.code == 200) {
                getMvpView()?.onPostEnd()
                getMvpView()?.prepareOrderSuccess(it)
            } else {
                getMvpView()?.onPostEnd()
                // Any code other than 200 skips prepareOrderSuccess and only shows the server
                // message as a toast.
                ToastUtil.showShort(it.message!!)
            }
        }, {
            getMvpView()?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * 发起支付，结果交给页面处理
     */
    fun integralPay(payId: String,type:Int) {
        getMvpView()?.onPost()
        api.toPay(payId,type,0).runOnMainThread().subscribeX({
            getMvpView()?.onPostEnd()
            if (it.code == 200) {
                getMvpView()?.onPrePay(it)
            } else {
                // The view receives the response for every code, so it can react to failures as
                // well; only the toast depends on the code.
                getMvpView()?.onPrePay(it)
                if (it.code != 10101) {//10101由页面进行提示
                    ToastUtil.showShort(it.message!!)
                }
            }
        }, {
            getMvpView()?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun addOrder(
        cartIds: List<Int>,
        addressId: Int,
        payType: Int,
        buyerMessage: String,
        type: Int,
        merchantId:String,
        quantity:Int,
        skuId:Int,
        productItems: List<CartProductItemsItem>,
        platCouponId: Int?=null,
        canUsePoint:Boolean
    ) {
        getMvpView()?.onPost()
        // canUsePoint fills two positions of the body, and platCouponId defaults to null when the
        // caller omits it.
        api.addCartOrder(
            AddOrderCartBody(
                buyerMessage, cartIds, payType, quantity, productItems, merchantId, type, skuId, addressId, platCouponId, canUsePoint,canUsePoint
            )
        ).runOnMainThread().subscribeX({
            // Unlike prepareOrder, progress ends before the code check, so each branch closes it
            // exactly once.
            getMvpView()?.onPostEnd()
            if (it.code ==200) {
                getMvpView()?.addOrderSuccess(it)
            } else {
                ToastUtil.showShort(it.message!!)
            }
        }, {
            getMvpView()?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }
}
