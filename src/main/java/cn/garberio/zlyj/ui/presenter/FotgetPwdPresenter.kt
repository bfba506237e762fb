/*
 * Handles the password-reset flow for a FotgetPwdMvpView. sendCode requests a verification code
 * for a phone number, and forgetPwd submits the phone, that code and the new password. Both calls
 * show a posting state with onPost and clear it with onPostEnd on success or error, before
 * anything else reaches the view.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.ForgetBody
import cn.garberio.zlyj.pojo.SendCodeBody
import cn.garberio.zlyj.ui.mvpview.FotgetPwdMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class FotgetPwdPresenter @Inject constructor(var api:HttpApi):BasePresenter<FotgetPwdMvpView>(){


    /**
     * type is passed unchanged into the request body. Success here is judged by response code 200.
     */
    fun sendCode(phone:String,type:Int){
        mvpView?.onPost()
        api.sendCode(SendCodeBody(
                phone =phone,
                type = type
        )).runOnMainThread().subscribeX({
            mvpView?.onPostEnd()
            if(it.code==200){
                mvpView?.sendCode()
            }else{
                ToastUtil.showShort(it.message!!)
            }
        },{
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * Unlike sendCode, this judges success by the response's success flag rather than its code,
     * and it hands the whole response to the view.
     */
    fun forgetPwd(phone:String,code:String,password:String){
        mvpView?.onPost()
        api.forgetPwd(ForgetBody(
                phone = phone,
                code = code,
                newPassword = password
        )).runOnMainThread().subscribeX({
            mvpView?.onPostEnd()
            if(it.success!!){
                mvpView?.forgetPwd(it)
            }else{
                // When the server rejects the request, its message is shown as a short toast and
                // the view callback is skipped.
                ToastUtil.showShort(it.message!!)
            }
        },{
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }
}
