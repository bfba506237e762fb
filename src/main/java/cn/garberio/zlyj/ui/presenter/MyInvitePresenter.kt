/*
 * Loads the users the current user has invited and drives the view's page state. onLoading starts
 * the page, then exactly one of onPageSuccess (followed by getInviteUsersSuccess) or onDataError
 * ends it. Network errors call onDataError before passing the throwable to HttpErrorHelper.ofMsg.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.MyInviteMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class MyInvitePresenter @Inject constructor(var api: HttpApi): BasePresenter<MyInviteMvpView>() {

    fun getMyInvite(){
        mvpView?.onLoading("")

        api.getInviteUsers().runOnMainThread().subscribeX(Consumer {
            // A response whose code is not exactly 200 is reported to the view through
            // onDataError, so the loading state ends.
            if(it.code != null && it.code == 200){
                mvpView?.onPageSuccess()
                mvpView?.getInviteUsersSuccess(it)
            } else {
                mvpView?.onDataError("")
            }

        }, Consumer {
            // onDataError runs first so the page leaves its loading state even if the error helper
            // fails.
            mvpView?.onDataError("")
            HttpErrorHelper.ofMsg(it)
        })
    }

}
