/*
 * Loads the about-us content through the injected HttpApi and moves the view through its page
 * states. It sets loading first, then either page success followed by the data, or a data error.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.AboutUsMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import javax.inject.Inject

class AboutUsPresenter @Inject constructor(var api: HttpApi) : BasePresenter<AboutUsMvpView>() {

    fun getAboutUs() {
        mvpView?.onLoading("")
        api.getAboutUs()
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPageSuccess()
                    mvpView?.getAboutUs(it)
                }, {
                    // On failure the view shows its data-error state, and the throwable is handed
                    // to HttpErrorHelper.ofMsg.
                    mvpView?.onDataError("")
                    HttpErrorHelper.ofMsg(it)
                })
    }

}
