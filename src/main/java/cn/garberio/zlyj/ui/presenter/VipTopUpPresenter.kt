/*
 * Presenter for a VIP top-up screen: it loads a config, creates a point order, pays it and loads
 * user info through HttpApi. The presenter keeps no state of its own, so each method starts one
 * request and forwards the result to the view. Responses carry a code, and only 200 reaches the
 * view's success callback; other codes show the server message instead.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.AddPointOrderBody
import cn.garberio.zlyj.ui.mvpview.VipTopUpMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class VipTopUpPresenter @Inject constructor(
        var api: HttpApi
): BasePresenter<VipTopUpMvpView>() {

    fun getConfig() {
        subscribeX(api.getCooperativeConfig()
                .runOnMainThread(),{
            mvpView?.getConfigSuccess(it)
        },{
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun addPointOrder(configId: String, payType: String) {
        // onPost is paired with onPostEnd on both paths, as in toPay.
        mvpView?.onPost()
        subscribeX(api.addPointOrder(AddPointOrderBody(configId, payType))
                .runOnMainThread(),{
            mvpView?.onPostEnd()
            if (it.code == 200) {
                mvpView?.addPointOrderSuccess(it)
            } else {
                ToastUtil.showShort(it.message!!)
            }
        },{
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun toPay(payId: String, payType: Int) {
        mvpView?.onPost()
        // payType passes through unchanged, and the third argument is always 4 whatever the caller
        // sends.
        subscribeX(api.toPay(payId, payType,4)
                .runOnMainThread(),{
            mvpView?.onPostEnd()
            if (it.code == 200) {
                mvpView?.paySuccess(it)
            } else {
                ToastUtil.showShort(it.message!!)
            }
        },{
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun getUserInfo() {
        // The loading state started here ends in either onPageSuccess or onDataError, which covers
        // a non-200 code and a failed request alike.
        mvpView?.onLoading("")
        subscribeX(api.getUserInfo()
                .runOnMainThread(),{
            if (it.code == 200) {
                mvpView?.onPageSuccess()
                mvpView?.getUserInfoSuccess(it)
            } else {
                mvpView?.onDataError("${it.message}")
                ToastUtil.showShort(it.message!!)
            }
        },{
            mvpView?.onDataError("${it.message}")
            HttpErrorHelper.ofMsg(it)
        })
    }

}
