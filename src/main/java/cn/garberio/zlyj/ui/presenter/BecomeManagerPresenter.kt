/*
 * Asks the server for the current user's manager certification status, sending App.UID converted
 * to Long inside a ManagerUidForm. A code of 200 passes the whole response to the view, and any
 * other code shows the server's message.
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
import cn.garberio.zlyj.ui.mvpview.BecomeManagerMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class BecomeManagerPresenter @Inject constructor(
    var api: HttpApi
) : BasePresenter<BecomeManagerMvpView>() {


    /**
     * @desc 查询管理员认证状态
     */
    fun getManagerStatus() {
        api.getManagerStatus(
            ManagerUidForm(App.UID.toLong())
        ).runOnMainThread()
            .subscribeX(
                Consumer<ManagerStatusPostVo> {
                    // Transport errors go to HttpErrorHelper, while server replies with a code
                    // other than 200 show their own message here.
                    if (it.code == 200) {
                        mvpView!!.getManagerStatusSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }
                },
                Consumer {
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
