/*
 * Presenter for a list of orders not yet received: it loads pages of orders and sends reminder and
 * confirm requests through the injected HttpApi, then reports each result to the attached view.
 * Every call subscribes with separate success and error lambdas, and the view is reached by safe
 * calls, so nothing is called on it while mvpView is null.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.UnreceiveOrderMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class UnreceiveOrderPresenter @Inject constructor(
        var api: HttpApi
): BasePresenter<UnreceiveOrderMvpView>() {

    fun getOrder(queryType: Int, page: Int, query: String? = null) {
        // The third argument is page * 20, so page 0 sends 0 and page 3 sends 60.
        subscribeX(api.getOrderList(queryType, query, page * 20)
                .runOnMainThread(),{
            mvpView?.onPageSuccess()
            mvpView?.getOrderListSuccess(it)
        },{
            mvpView?.onDataError()
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun remainDelivery(orderId: String) {
        // This onPost is matched by onPostEnd in both lambdas, so the view's posting state is
        // closed on success and on failure alike.
        mvpView?.onPost()
        subscribeX(api.remainDelivery(orderId)
                .runOnMainThread(),{
            mvpView?.onPostEnd()
            ToastUtil.showShort("提醒成功")
        },{
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun confirmProduct(orderId: String) {
        mvpView?.onPost()
        subscribeX(api.confirmProduct(orderId)
                .runOnMainThread(),{
            mvpView?.onPostEnd()
            mvpView?.confirmProductSuccess()
        },{
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }

}
