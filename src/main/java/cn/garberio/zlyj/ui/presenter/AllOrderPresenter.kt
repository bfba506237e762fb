/*
 * Drives an order list screen. Each method sends one HttpApi request, moves the result onto the
 * main thread with runOnMainThread, and reports back through the attached AllOrderMvpView. Every
 * action method calls onPost before its request and onPostEnd in both its success and error
 * callbacks, so the view's busy state is cleared whichever way the request ends. Failures go to
 * HttpErrorHelper.ofMsg. View calls use mvpView?., so a result that arrives while no view is
 * attached is skipped.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.pojo.SnapOrderVo
import cn.garberio.zlyj.ui.mvpview.AllOrderMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class AllOrderPresenter @Inject
constructor(api: HttpApi) : BasePresenter<AllOrderMvpView>() {
    // This is a mutable property set from the injected constructor argument, and every request
    // below goes through it.
    var api = api

    fun getAllOrder(queryType: Int, page: Int, search: String? = null){
        // The page is sent as an offset of 20 items per page, not as the page index. For example,
        // page 2 becomes 40.
        api.getOrderList(queryType, query = search, offset = page * 20)
                .runOnMainThread()
                .subscribeX(Consumer {
                    mvpView?.onPageSuccess()
                    mvpView?.getAllOrderSuccess(it)
                }, Consumer {
                    // A failed page load tells the view through onDataError and shows the error
                    // message, and getAllOrderSuccess is not called.
                    mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun cancelOrder(payId: String) {
        mvpView?.onPost()
        api.cancelOrder(payId)
                .runOnMainThread()
                .subscribeX(Consumer {
                    // onPostEnd runs before the success callback, so the busy state is already
                    // cleared when the view reacts.
                    mvpView?.onPostEnd()
                    mvpView?.cancelOrderSuccess()
                }, Consumer {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun remainDelivery(orderId: String) {
        mvpView?.onPost()
        api.remainDelivery(orderId)
                .runOnMainThread()
                .subscribeX(Consumer {
                    mvpView?.onPostEnd()
                    // A successful reminder only shows a toast, and the view gets no callback
                    // beyond onPostEnd.
                    ToastUtil.showShort("提醒成功")
                }, Consumer {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun confirmProduct(orderId: String){
        mvpView?.onPost()
        api.confirmProduct(orderId)
                .runOnMainThread()
                .subscribeX(Consumer {
                    mvpView?.onPostEnd()
                    mvpView?.confirmProductSuccess()
                }, Consumer {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    // This behaves like the three-argument overload with orderType fixed at 0.
    fun toPay(payId: String, type: Int) {
        mvpView?.onPost()
        api.toPay(payId, type, 0)
                .runOnMainThread()
                .subscribeX(Consumer {
                    mvpView?.onPostEnd()
                    // A response can reach the success callback yet carry a code other than 200.
                    // In that case its message, required non-null by !!, is shown and paySuccess
                    // is skipped.
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message!!)
                    }else{
                        mvpView?.paySuccess()
                    }
                }, Consumer {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun toPay(payId: String, type: Int, orderType: Int) {
        mvpView?.onPost()
        api.toPay(payId, type, orderType)
                .runOnMainThread()
                .subscribeX(Consumer {
                    mvpView?.onPostEnd()
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message!!)
                    }else{
                        mvpView?.paySuccess()
                    }
                }, Consumer {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun deleteOrder(orderId: String) {
        mvpView?.onPost()
        api.deleteOrder(orderId)
                .runOnMainThread()
                .subscribeX(Consumer {
                    mvpView?.onPostEnd()
                    mvpView?.deleteSuccess()
                }, Consumer {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun cancalSnapOrder(orderId: String, payId: String){
        mvpView?.onPost()
        // orderId and payId travel together in a SnapOrderVo, and success reports through the same
        // cancelOrderSuccess callback as cancelOrder.
        api.shapCancel(SnapOrderVo(orderId, payId))
                .runOnMainThread()
                .subscribeX(Consumer {
                    mvpView?.onPostEnd()
                    mvpView?.cancelOrderSuccess()
                }, Consumer {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    // All five ShareCodeData fields are required non-null with !!, so a missing field throws
    // before any request is sent. This method calls neither onPost nor onPostEnd.
    fun getShareCode(it: ShareCodeData) {
        api.getProductShareCode(it.targetId!!, it.targetTitle!!, it.targetImg!!, it.type!!, it.price!!).runOnMainThread()
                .subscribeX(Consumer {
                    if (it.code != 200) {
                        // A code other than 200 shows the server message with a failure text
                        // appended, and the view is not notified.
                        ToastUtil.showShort(it.message + " 获取验证码失败！")
                    } else {
                        mvpView?.getShareCodeSuccess(it)
                    }
                }, Consumer {
                    HttpErrorHelper.ofMsg(it)
                })
    }

}
