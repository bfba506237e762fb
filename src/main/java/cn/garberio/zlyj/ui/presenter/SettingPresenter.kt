/*
 * Drives the settings screen's two network calls through the injected HttpApi. Every view call
 * goes through getMvpView()?., so it is skipped when no view is attached. Logout brackets its
 * request with onPost and onPostEnd. Deleting the push registration shows no progress and reports
 * success only for response code 200.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.PushDeleteBody
import cn.garberio.zlyj.ui.mvpview.SettingMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class SettingPresenter @Inject constructor(var api: HttpApi) : BasePresenter<SettingMvpView>() {

    fun logout() {
        getMvpView()?.onPost()

        api.logout()
                .runOnMainThread()
                .subscribeX({
                    getMvpView()?.onPostEnd()
                }, {
                    getMvpView()?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }


    /**
     * 删除推送
     */
    fun deleteRegistration(form: PushDeleteBody) {
        api.deleteRegistration(form)
                .runOnMainThread()
                .subscribeX({
                    // Any code other than 200 is shown as a short toast and never reaches the
                    // view.
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message!!)
                    } else {
                        getMvpView()?.deleteRegistrationSuccess(it)
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }


}
