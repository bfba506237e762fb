/*
 * Sends a manager's two kinds of withdrawal request. Each method posts a form built by the caller
 * through HttpApi. Both report a code 200 response through the same applyForManagerWithdrawSuccess
 * callback, so the view cannot tell from the callback which request finished. Non-200 responses
 * show the server message as a toast, and failures go to HttpErrorHelper.ofMsg. Neither method
 * sets a loading or error state on the view.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.ApplyForManagerWithdrawForm
import cn.garberio.zlyj.model.form.ManagerStudioWithdrawForm
import cn.garberio.zlyj.ui.mvpview.ManagerWithdrawalMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class ManagerWithdrawalPresenter @Inject constructor(var api: HttpApi) : BasePresenter<ManagerWithdrawalMvpView>() {

    /**
     * 管家提现申请接口
     */
    fun applyForManagerWithdraw(form: ApplyForManagerWithdrawForm) {
        // The form is passed to the API unchanged, so any validation falls to the caller.
        subscribeX(
                api.applyForManagerWithdraw(form).runOnMainThread(),
                {
                    if (it.code == 200) {
                        mvpView?.applyForManagerWithdrawSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }
                },
                {
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

    /**
     * 管家工作室提现接口
     */
    fun postManagerStudioWithdraw(form: ManagerStudioWithdrawForm) {
        subscribeX(
                api.postManagerStudioWithdraw(form).runOnMainThread(),
                {
                    if (it.code == 200) {
                        mvpView?.applyForManagerWithdrawSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }
                },
                {
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

}
