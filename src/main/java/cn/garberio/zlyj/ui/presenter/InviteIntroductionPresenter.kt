/*
 * Loads the current user and the studio tied to App.UID for the invite introduction screen. Each
 * method starts a request on HttpApi and subscribes with a success lambda and an error lambda.
 * Only responses whose code is 200 are forwarded to the attached view. Other codes surface as a
 * short toast of the server message.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.InviteIntroductionMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class InviteIntroductionPresenter @Inject constructor(var api: HttpApi) : BasePresenter<InviteIntroductionMvpView>() {
    fun getUserInfo() {
        api.getUserInfo()
                .runOnMainThread()
                .subscribeX({ loginVo ->
                    when {
                        // Only code 200 counts as success; any other code shows loginVo.message as
                        // a toast, and the view gets no callback.
                        loginVo.code == 200 -> {
                            mvpView?.getUserInfoSuccess(loginVo)
                        }
                        else -> loginVo.message.let { ToastUtil.showShort(it!!) }
                    }
                }, { t ->
                    HttpErrorHelper.ofMsg(t)
                })
    }

    fun getManagerStudioById() {
        // App.UID is read when the request is built, so it must already hold the current user's id
        // before this is called.
        api.getManagerStudioById(App.UID)
                .runOnMainThread()
                .subscribeX({ managerStudioContent ->
                    when {
                        managerStudioContent.code ==200 -> {
                            mvpView?.getManagerStudioByIdSuccess(managerStudioContent)
                        }
                        else ->managerStudioContent.message.let { ToastUtil.showShort(it!!) }
                    }
                }, {
                    // Only this error path calls onPostEnd, so the view leaves its progress state
                    // when the studio request fails.
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
