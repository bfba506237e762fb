/*
 * Requests splash-screen data and puts the view into a loading state with an empty message before
 * the call. Success clears the page state and then hands the result to the view. Failure shows the
 * data-error state with an empty message and passes the throwable to HttpErrorHelper.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.SplashMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * 闪屏页
 */
class SplashPresenter @Inject constructor(var api: HttpApi) : BasePresenter<SplashMvpView>() {

    fun getSplash() {
        mvpView?.onLoading("")
        api.getSplash().runOnMainThread().subscribeX(
            Consumer {
                mvpView?.onPageSuccess()
                mvpView?.getSplashSuccess(it)
            },
            Consumer {
                mvpView?.onDataError("")
                HttpErrorHelper.ofMsg(it)
            }
        )
    }

}
