/*
 * Loads the address list for a MyAddressMvpView and wraps the request in view state calls:
 * onLoading first, then onPageSuccess and getAddressListSuccess on a result, or onDataError and
 * HttpErrorHelper.ofMsg on a stream error.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.MyAddressMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class MyAddressPresenter @Inject constructor(var api: HttpApi) : BasePresenter<MyAddressMvpView>() {

    fun getAddressList() {
        mvpView?.onLoading()
        // No response code is checked here, so any emitted response, whatever its code, is
        // reported as page success.
        api.getAddressList()
                .runOnMainThread()
                .subscribeX(
                        onNext = {
                            mvpView?.onPageSuccess()
                            mvpView?.getAddressListSuccess(it)
                        },
                        onError = {
                            mvpView?.onDataError()
                            HttpErrorHelper.ofMsg(it)
                        })

    }

}
