/*
 * Drives the network calls behind the registration screen: sending a verification code,
 * registering, logging in with a password and registering for push. Each method calls onPost on
 * the attached RegisterMvpView, then calls HttpApi. When the result arrives on the main thread, it
 * calls onPostEnd first, in both the success and the error path. A response succeeds only when its
 * body code is 200; otherwise its message is shown as a toast and the view's success callback is
 * skipped. Transport errors go to HttpErrorHelper.ofMsg, and login also writes the token and MQTT
 * credentials into shared static fields and preferences.
 */
package cn.garberio.zlyj.ui.presenter

import android.annotation.SuppressLint
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.mqtt.Mqtt
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.LoginForm
import cn.garberio.zlyj.pojo.PushBody
import cn.garberio.zlyj.pojo.RegisterBody
import cn.garberio.zlyj.pojo.SendCodeBody
import cn.garberio.zlyj.ui.mvpview.RegisterMvpView
import cn.garberio.zlyj.utils.CommonUtil
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import javax.inject.Inject

class RegisterPresenter @Inject constructor(var api:HttpApi):BasePresenter<RegisterMvpView>(){

    /**
     * The returned subscriptions are not stored, hence the CheckResult suppression. mvpView is
     * read with ?., so callbacks are skipped whenever no view is attached.
     */
    @SuppressLint("CheckResult")
    fun sendCode(phone:String,type:Int){
        mvpView?.onPost()
        api.sendCode(SendCodeBody(phone,type))
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if(it.code!=200){
                        ToastUtil.showShort(it.message!!)
                    }else{
                        mvpView?.sendCode()
                    }
                },{
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 注册
     */
    @SuppressLint("CheckResult")
    fun register(phone:String,code:String,password:String,inviteCode:String?){
        mvpView?.onPost()
        // Blank invite codes are sent as null, so "" and null both become null, while a code such
        // as "AB12" passes unchanged.
        val invitationCode : String? = if(inviteCode.isNullOrEmpty()) null else inviteCode
        api.register(RegisterBody(phone,code,password, invitationCode))
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if(it.code != 200){
                        ToastUtil.showShort(it.message.toString())
                    }else{
                        mvpView?.registerSuccess(it)
                    }
                },{
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 登录
     */
    @SuppressLint("CheckResult")
    fun loginByPwd(phone:String,password:String){
        mvpView?.onPost()
        api.loginByPwd(LoginForm(phone,password))
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if(it.code != 200){
                        ToastUtil.showShort(it.message.toString())
                    }else{
                        // The token goes into RetrofitInterceptor first because the next line
                        // persists that same field under user_token. A response lacking data or
                        // token throws at the !! here.
                        RetrofitInterceptor.token = it.data?.token!!
                        GenApp.preferencesHelper.saveConfig("user_token",RetrofitInterceptor.token)
                        // mqtt订阅数据
                        App.mqttUserName = it.data?.mqttUser?.username!!
                        App.mqttPwd = it.data?.mqttUser?.password!!
                        App.mqttTopic = it.data?.mqttUser?.topic!!
                        Mqtt.userName = App.mqttUserName
                        Mqtt.password = App.mqttPwd
                        Mqtt.topic = App.mqttTopic
                        // The client id joins the username and a random number; for example,
                        // username u1 and number 57 give u1_57.
                        Mqtt.clientId = App.mqttUserName + "_" + CommonUtil.fetchRandomNum()
                        GenApp.preferencesHelper.saveConfig("mqtt_username", App.mqttUserName)
                        GenApp.preferencesHelper.saveConfig("mqtt_pwd", App.mqttPwd)
                        GenApp.preferencesHelper.saveConfig("mqtt_topic", App.mqttTopic)
                        Mqtt.userName = App.mqttUserName
                        Mqtt.password = App.mqttPwd
                        Mqtt.topic = App.mqttTopic
                        // The view hears of success only after the token and MQTT settings have
                        // been stored.
                        mvpView?.loginByPwdSuccess(it)
                    }
                },{
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * Only failures are reported; a successful response just ends the progress state.
     */
    @SuppressLint("CheckResult")
    fun pushRegistration(body: PushBody){
        mvpView?.onPost()
        api.pushRegistration(body)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                },{
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
