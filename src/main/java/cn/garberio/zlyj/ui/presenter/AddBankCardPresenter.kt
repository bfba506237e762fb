/*
 * Sends bank card forms for a manager or a manager studio through HttpApi. Both methods handle the
 * response the same way. A code other than 200 toasts the server message, a 200 code passes the
 * response to addManagerBankCardSuccess, and failures go to HttpErrorHelper.ofMsg. Neither method
 * sets a loading or posting state on the view.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.AddBankForm
import cn.garberio.zlyj.model.form.ManagerStudioBankForm
import cn.garberio.zlyj.ui.mvpview.AddBankCardMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import javax.inject.Inject

class AddBankCardPresenter @Inject constructor(var api: HttpApi) : BasePresenter<AddBankCardMvpView>(){

    fun addManagerBankCard(cardData: AddBankForm) {
        api.addManagerBankCard(cardData)
                .runOnMainThread()
                .subscribeX({
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message!!)
                    } else {
                        mvpView?.addManagerBankCardSuccess(it)
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun addManagerStudioBank(form :ManagerStudioBankForm){
        api.addManagerStudioBank(form)
                .runOnMainThread()
                .subscribeX({
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message!!)
                    } else {
                        // Studio bank success reuses the manager bank card callback, so the view
                        // handles success for both requests in one method.
                        mvpView?.addManagerBankCardSuccess(it)
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

}
