/*
 * Loads the current user's manager status for the introduction screen. The user is identified by
 * App.UID, converted to a Long and wrapped in ManagerUidForm.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.ManagerUidForm
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.ui.mvpview.ManagerIntroductionMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ManagerIntroductionPresenter @Inject constructor(var api: HttpApi) : BasePresenter<ManagerIntroductionMvpView>() {

    fun getManagerStatus() {

        subscribeX(api.getManagerStatus(ManagerUidForm(App.UID.toLong())).runOnMainThread(),
            Consumer<ManagerStatusPostVo> {
                // Only code 200 reaches getManagerStatusSuccess. Other codes show the server
                // message as a toast, and transport errors go to HttpErrorHelper.
                if (it.code != 200) {
                    ToastUtil.showShort(it.message!!)
                } else {
                    mvpView!!.getManagerStatusSuccess(it)
                }
            }, Consumer {
                HttpErrorHelper.ofMsg(it)
            })
    }
}
