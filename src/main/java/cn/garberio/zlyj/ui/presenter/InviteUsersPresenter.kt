/*
 * Fetches the invite list and the user profile for the invite users screen. It drives the view's
 * loading, page and error states around the invite request.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.InviteUsersMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class InviteUsersPresenter @Inject constructor(var api: HttpApi) : BasePresenter<InviteUsersMvpView>() {
    fun getMyInvite() {
        mvpView?.onLoading("")
        api.getInviteUsers()
            .runOnMainThread()
            .subscribeX({ inviteVo ->
                mvpView?.onPageSuccess()
                // The response reaches the view whatever its code; nothing here checks for 200.
                mvpView?.getInviteUsersSuccess(inviteVo)

            }, {
                // onDataError gets an empty string rather than the throwable's message.
                mvpView?.onDataError("")
                HttpErrorHelper.ofMsg(it)
            })
    }


    /**
     * Forwards the profile without checking its code; a failure goes only to HttpErrorHelper, and
     * the view hears nothing.
     */
    fun getUserInfo() {
        api.getUserInfo()
                .runOnMainThread()
                .subscribeX({ loginVo ->
                    mvpView?.getUserInfoSuccess(loginVo)
                }, { t ->
                    HttpErrorHelper.ofMsg(t)
                })
    }
}
