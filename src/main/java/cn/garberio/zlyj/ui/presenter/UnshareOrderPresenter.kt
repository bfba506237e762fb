/*
 * Presenter for a list of unshared orders: it loads order pages the same way as the unreceived
 * list and requests a share code for a chosen item. Successful results go to the attached view,
 * and failures go to HttpErrorHelper.ofMsg.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.ui.mvpview.UnshareOrderMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class UnshareOrderPresenter @Inject constructor(
        var api: HttpApi
): BasePresenter<UnshareOrderMvpView>() {

    fun getUnshareOrder(queryType: Int, page: Int, query: String? = null) {

        // As in the other order list, page 2 sends 40 as the third argument.
        subscribeX(api.getOrderList(queryType, query, page * 20)
                .runOnMainThread(),{

            mvpView?.onPageSuccess()
            mvpView?.getOrderSuccess(it)

        },{

            mvpView?.onDataError()
            HttpErrorHelper.ofMsg(it)

        })
    }

    /**
    @Description 获取分享标识
     */
    fun getShareCode(it: ShareCodeData) {
        // Each ShareCodeData field is asserted with !!, so a null field throws before any request
        // is made; inside the lambdas below, it is the response, not this parameter.
        subscribeX(api.getProductShareCode(it.targetId!!, it.targetTitle!!,it.targetImg!!,it.type!!,it.price!!)
                .runOnMainThread(),{
            // Only code 200 reaches the view; any other code appends its server message to a
            // toast.
            if (it.code == 200) {
                mvpView?.getShareCodeSuccess(it)
            } else {
                ToastUtil.showShort(it.message + " 获取验证码失败！")
            }
        },{
            HttpErrorHelper.ofMsg(it)
        })
    }

}
