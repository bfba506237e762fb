/*
 * Backs the invite-users screen with two separate requests: the logged-in user's profile and the
 * studio record for App.UID. Neither request depends on the other, so they can be called in either
 * order.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.ManagerStudioContent
import cn.garberio.zlyj.ui.mvpview.ManagerInviteUsersMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ManagerInviteUsersPresenter @Inject constructor(var api: HttpApi) : BasePresenter<ManagerInviteUsersMvpView>() {

    fun getUserInfo() {
        // The profile response is passed to the view without checking its code, unlike in
        // getManagerStudioById.
        subscribeX(api.getUserInfo().runOnMainThread(), Consumer<LoginVo> {
            mvpView?.getUserInfoSuccess(it)
        },
            Consumer {
                HttpErrorHelper.ofMsg(it)
            })
    }

    fun getManagerStudioById() {
        subscribeX(
            api.getManagerStudioById(App.UID).runOnMainThread(), Consumer<ManagerStudioContent> {
                if (it.code != 200) {
                    mvpView?.onDataError(it.message.toString())
                    ToastUtil.showShort(it.message!!)
                } else {
                    mvpView?.getManagerStudioByIdSuccess(it)
                }
            },
            Consumer {
                // Transport failures are reported only through HttpErrorHelper. Unlike a non-200
                // code, they leave the view's error state unchanged.
                HttpErrorHelper.ofMsg(it)
            }
        )
    }
}
