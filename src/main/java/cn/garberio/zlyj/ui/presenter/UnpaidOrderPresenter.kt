/*
 * Backs an unpaid-orders screen: it pages the order list, cancels orders and sends payment
 * requests through HttpApi, and reports the results to the nullable mvpView. Loading the list ends
 * in onPageSuccess or onDataError. Each cancel and pay call wraps its request in onPost and
 * onPostEnd, and ends progress on both success and failure. Pay responses with a code other than
 * 200 are toasted instead of reaching the view.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.SnapOrderVo
import cn.garberio.zlyj.ui.mvpview.UnpaidOrderMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class UnpaidOrderPresenter @Inject constructor(
    var api: HttpApi
) :BasePresenter<UnpaidOrderMvpView>() {

    fun getUnpaidOrder(queryType: Int,page:Int,query:String ?= null) {
        // Uses the same paging rule as the unassessed list: page times 20, so page 2 sends 40.
        api.getOrderList(queryType,query,page*20)
            .runOnMainThread().subscribeX({
                mvpView?.onPageSuccess()
                mvpView?.getUnpaidOrderSuccess(it)
            }, {
                mvpView?.onDataError()
                HttpErrorHelper.ofMsg(it)
            })
    }

    fun cancelOrder(payId:String) {
        mvpView?.onPost()
        api.cancelOrder(payId)
            .runOnMainThread().subscribeX({
                mvpView?.onPostEnd()
                // The response code is not inspected, so any emitted response triggers
                // cancelOrderSuccess.
                mvpView?.cancelOrderSuccess()
            }, {
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            })
    }

    fun toPay(payId: String,  type: Int) {
        mvpView?.onPost()
        // This overload fixes orderType at 0 and completes the flow itself, with a local toast and
        // paySuccess.
        api.toPay(payId = payId,type = type,orderType = 0)
            .runOnMainThread().subscribeX({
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

    /**
     * This overload lets the caller choose orderType. On code 200 it hands the response and
     * payType to onPrePay instead of finishing the payment here.
     */
    fun toPay(payId: String, payType:Int, orderType: Int) {
        mvpView?.onPost()
        api.toPay(payId = payId,type = payType,orderType = orderType)
            .runOnMainThread().subscribeX({
                mvpView?.onPostEnd()
                if (it.code != 200) {
                    ToastUtil.showShort(it.message!!)
                } else {
                    mvpView?.onPrePay(it,payType)
                }
            }, {
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            })
    }

    fun cancalSnapOrder(orderId: String, payId: String) {
        mvpView?.onPost()
        // Calls a separate cancel endpoint that takes both the order id and the pay id, but
        // reports through the same cancelOrderSuccess as cancelOrder.
        api.shapCancel(SnapOrderVo(orderId = orderId,payId = payId))
                .runOnMainThread().subscribeX({
                    mvpView?.onPostEnd()
                    mvpView?.cancelOrderSuccess()

                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

}
