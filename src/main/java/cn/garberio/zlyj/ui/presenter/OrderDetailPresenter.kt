/*
 * Drives an order detail screen by sending HttpApi requests and passing each result to an
 * OrderDetailMvpView held by BasePresenter. Every request is chained through runOnMainThread and
 * subscribeX. A response code of 200 counts as success; any other code is shown as a toast or
 * handed to the view, and thrown errors go to HttpErrorHelper.ofMsg. Write actions wrap the call
 * in onPost and onPostEnd, while the detail load uses onLoading and page-state callbacks. View
 * calls go through mvpView?, so they are skipped when no view is attached, but toasts still
 * appear.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.ui.mvpview.OrderDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

/**
 * The injected api is shared by every method, and each method starts its own subscription; nothing
 * here cancels or orders overlapping calls.
 */
class OrderDetailPresenter @Inject constructor(var api: HttpApi):BasePresenter<OrderDetailMvpView>() {

    /**
     * Shows no loading state, and a non-200 reply only toasts its message, so the view hears
     * nothing on failure.
     */
    fun getUserInfo() {
        api.getUserInfo(App.UID)
                .runOnMainThread()
                .subscribeX({
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message.toString())
                    } else {
                        mvpView?.getUserInfoSuccess(it)
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun getOrderDetail(orderId: String, payId: String) {
        // onLoading is matched by onPageSuccess or an onDataError overload in every branch, so the
        // page leaves its loading state after any reply or error.
        mvpView?.onLoading("")
        api.getOrderDetail(orderId, payId)
                .runOnMainThread()
                .subscribeX({
                    if (it.code != 200) {
                        mvpView?.onDataError()
                        ToastUtil.showShort(it.message.toString())
                    } else {
                        // The page state is settled before the order data is delivered to the
                        // view.
                        mvpView?.onPageSuccess()
                        mvpView?.getOrderDetailSuccess(it)
                    }
                }, {
                    mvpView?.onDataError("")
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun cancelOrder(payId: String) {
        mvpView?.onPost()
        api.cancelOrder(payId)
                .runOnMainThread()
                .subscribeX({
                    // onPostEnd runs first in both branches, so the progress opened by onPost
                    // closes before any toast or success callback; the write methods below repeat
                    // this pattern.
                    mvpView?.onPostEnd()
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message.toString())
                    } else {
                        mvpView?.cancelOrderSuccess()
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun remainDelivery(orderId: String) {
        mvpView?.onPost()
        api.remainDelivery(orderId)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message.toString())
                    } else {
                        // Success is reported only as a fixed toast, with no view callback.
                        ToastUtil.showShort("提醒成功")
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun confirmProduct(orderId: String) {
        mvpView?.onPost()
        api.confirmProduct(orderId)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message.toString())
                    } else {
                        mvpView?.confirmProductSuccess()
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun deleteOrder(orderId: String) {
        mvpView?.onPost()
        api.deleteOrder(orderId)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message.toString())
                    } else {
                        mvpView?.deleteOrderSuccess()
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * Sends orderType 0 and calls paySuccess only for code 200; the three-argument overload is the
     * one that lets the view see non-200 replies.
     */
    fun toPay(payId: String, type: Int) {
        mvpView?.onPost()
        api.toPay(payId, type, 0)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message!!)
                    } else {
                        ToastUtil.showShort("付款成功")
                        mvpView?.paySuccess()
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun toPay(payId: String, type: Int, orderType: Int) {
        mvpView?.onPost()
        api.toPay(payId, type, orderType)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    // Every reply reaches onPrePay whatever its code, and the view decides what to
                    // do next. For example, code 10101 skips the toast but still calls onPrePay,
                    // while code 500 toasts and then calls it.
                    if (it.code != 200) {
                        // 10101 is handed to the view without a toast
                        if (it.code != 10101)
                            ToastUtil.showShort(it.message!!)
                        mvpView?.onPrePay(it)
                    } else {
                        mvpView?.onPrePay(it)
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * Returns with no request and no toast when App.UID is 0. Inside the lambdas, it refers to the
     * response and shadows this parameter.
     */
    fun getShareCode(it: ShareCodeData) {
        if (App.UID==0) return
        api.getProductShareCode(it.targetId!!,it.targetTitle!!, it.targetImg!!,it.type!!, it.price!!)
                .runOnMainThread()
                .subscribeX({
                    if(it.code!=200){
                        ToastUtil.showShort(it.message+" 获取验证码失败！")
                    }else{
                        mvpView?.getShareCodeSuccess(it)
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }
    fun fetchLogistics(code: String?,orderId: String?){
        api.fetchLogistics(code,orderId)
                .runOnMainThread()
                .subscribeX({
                    if (it.code == 200) {
                        mvpView?.onLogisticsData(it.data!!)
                    } else {
                        mvpView?.onLogisticsError(it)
                    }
                }, {
                    // A thrown error passes null, while a non-200 reply passes the response
                    // itself, so onLogisticsError must handle both.
                    HttpErrorHelper.ofMsg(it)
                    mvpView?.onLogisticsError(null)
                })
    }
}
