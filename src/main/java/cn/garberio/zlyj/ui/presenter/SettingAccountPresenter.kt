/*
 * Sends account requests (a verification code, a phone change, a password change and a logout)
 * through HttpApi and reports them to SettingAccountMvpView. The three form actions share one
 * pattern: onPost before the request, and onPostEnd first in both handlers, so the busy state
 * closes on success and on failure alike. After that, a response code of 200 triggers the matching
 * success callback, and any other code toasts the server message. Stream errors go to
 * HttpErrorHelper.ofMsg. Password change and logout read the account from App.phone and App.UID,
 * so those must be set before calling.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.ChangePwdBody
import cn.garberio.zlyj.pojo.LoginPhoneBody
import cn.garberio.zlyj.pojo.SendCodeBody
import cn.garberio.zlyj.ui.mvpview.SettingAccountMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class SettingAccountPresenter @Inject constructor(var api: HttpApi) : BasePresenter<SettingAccountMvpView>() {

    /**
     * type is passed into SendCodeBody as given; this presenter never checks or chooses it.
     */
    fun sendCode(phone: String,type: Int) {
        mvpView?.onPost()
        api.sendCode(SendCodeBody(phone, type))
                .runOnMainThread()
                .subscribeX(Consumer {
                    mvpView?.onPostEnd()
                    // Any code other than 200 counts as a rejection, even though the request
                    // itself succeeded.
                    if (it.code!=200){
                        ToastUtil.showShort(it.message!!)
                    }else{
                        mvpView?.sendCodeSuccess()
                    }
                },Consumer{
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun changePhone(phone: String, code: String) {
        mvpView?.onPost()
        // LoginPhoneBody carries the new phone and its verification code.
        api.changePhone(LoginPhoneBody(phone,code))
                .runOnMainThread()
                .subscribeX(Consumer {
                    mvpView?.onPostEnd()
                    if (it.code!=200){
                        ToastUtil.showShort(it.message!!)
                    }else{
                        mvpView?.changePhoneSuccess()
                    }
                },Consumer{
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun changePwd(code:String,oldPwd:String,newPwd: String) {
        mvpView?.onPost()
        // The phone comes from App.phone rather than a parameter, so the request names whichever
        // account is stored there.
        api.changePwd(ChangePwdBody(App.phone,code, oldPwd, newPwd))
                .runOnMainThread()
                .subscribeX(Consumer {
                    mvpView?.onPostEnd()
                    if (it.code!=200){
                        ToastUtil.showShort(it.message!!)
                    }else {
                        mvpView?.changePwdSuccess()
                    }
                },Consumer{
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * Sends a logout for App.UID without touching the view; a success response is ignored, and
     * only an error surfaces.
     */
    fun exit() {
        api.logout(App.UID)
                .runOnMainThread()
                .subscribeX(Consumer {
                    // the logout response is not used
                },Consumer{
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
