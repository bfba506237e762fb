/*
 * Fetches a merchant's shop details and toggles the user's subscription to that shop, reporting
 * progress and results to the attached ShopMvpView. Each method wraps an HttpApi request in
 * runOnMainThread and subscribeX. Every view call is null-safe, so nothing is shown when no view
 * is attached.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.ShopMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import io.reactivex.functions.Consumer

import javax.inject.Inject

class ShopPresenter @Inject constructor(api: HttpApi) : BasePresenter<ShopMvpView>() {
    var api: HttpApi = api


    fun getShopInfo(merchantId: Int) {
        mvpView?.onLoading()
        // A 200 code marks the page as loaded before handing over the data. Any other code passes
        // the server message to onDataError. A thrown error calls onDataError with no message and
        // lets HttpErrorHelper report it.
        subscribeX(runOnMainThread(api.getShopInfo(merchantId)), Consumer {
            when (it.code) {
                200 -> {
                    mvpView?.onPageSuccess()
                    mvpView?.getShopInfoSuccess(it)
                }
                else -> {
                    mvpView?.onDataError(it.message.toString())
                }
            }
        }, Consumer {
            mvpView?.onDataError()
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun subscribeShop(merchantId: Int ,subscribe: Int) {
        mvpView?.onPost()
        // onPostEnd runs in both the success and error handlers, closing the onPost started above.
        // The server message is toasted whatever the code, and only a 200 code reaches
        // subscribeSuccess.
        subscribeX(runOnMainThread(api.subscribeShop(merchantId , subscribe)), Consumer {
            mvpView?.onPostEnd()
            ToastUtil.showShort(it.message!!)
            when (it.code) {
                200 -> {
                    mvpView?.subscribeSuccess()
                }
                else -> {
                }
            }
        }, Consumer {
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }

}
