/*
 * Fetches the manager status for the current user, whose id is App.UID converted to Long, and
 * passes a successful reply to the attached view; failures only produce a message.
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
import cn.garberio.zlyj.ui.mvpview.HomeTableMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class HomeTablePresenter @Inject constructor(var api: HttpApi) :BasePresenter<HomeTableMvpView>(){

    fun getManagerStatus() {
        subscribeX(
            api.getManagerStatus(ManagerUidForm(App.UID.toLong())).runOnMainThread(),
            Consumer<ManagerStatusPostVo> {
                // A reply whose code is not 200 shows its message as a toast and stops, so the
                // view is never called.
                if (it.code != 200){
                    ToastUtil.showShort(it.message!!)
                    return@Consumer
                }
                mvpView?.getManagerStatusSuccess(it)
            }, Consumer {
                // Errors from the request itself go to HttpErrorHelper.ofMsg, not to the view.
                HttpErrorHelper.ofMsg(it)
            }
        )
    }
}
