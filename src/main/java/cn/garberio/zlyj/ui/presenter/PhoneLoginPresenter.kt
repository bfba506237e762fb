/*
 * Drives the phone login screen: each method calls onPost, sends one request through the injected
 * HttpApi and switches the result to the main thread. Every success and error callback calls
 * onPostEnd before anything else. A response code of 200 counts as success. Any other code shows
 * the server message as a short toast, and a transport error goes to HttpErrorHelper. The two
 * login paths, bindWx and loginByCode, share the same success steps: they store the returned token
 * in RetrofitInterceptor and preferences, copy the MQTT credentials into App, Mqtt and
 * preferences, then pass the response to loginSuccess.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.mqtt.Mqtt
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.LoginPhoneBody
import cn.garberio.zlyj.pojo.PushBody
import cn.garberio.zlyj.pojo.SendCodeBody
import cn.garberio.zlyj.pojo.SocialRegisterBody
import cn.garberio.zlyj.ui.mvpview.PhoneLoginMvpView
import cn.garberio.zlyj.utils.CommonUtil
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class PhoneLoginPresenter @Inject constructor(var api: HttpApi) : BasePresenter<PhoneLoginMvpView>() {

    /**
     * 手机登录获取验证码
     */
    fun sendCode(phone: String, type: Int = 1) {
        // onPost runs before the request, so the view stays in its loading state while the code is
        // sent; both callbacks undo it with onPostEnd.
        mvpView?.onPost()
        api.sendCode(SendCodeBody(phone, type))
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    // Only code 200 reaches the view's sendCode callback; other codes only show
                    // the server message, so the view gets no callback beyond onPostEnd.
                    if (it.code == 200) {
                        mvpView?.sendCode()
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }


    /**
     * Registers the social account socialId with the phone and SMS code. phone must parse as a
     * Long because it is sent as a number; inviteCode goes out as referUid and stays null when
     * absent, and userType is fixed at 0.
     */
    fun bindWx(phone: String, smsCode: String, socialId: Int, inviteCode: String? = null) {
        val body = SocialRegisterBody(code = smsCode, mobile = phone.toLong(), uid = socialId, referUid = inviteCode, userType = 0)
        mvpView?.onPost()
        api.socialRegister(body)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if (it.code == 200) {
                        // The preference value is read back from RetrofitInterceptor.token, so the
                        // saved user_token and the in-memory token hold the same string.
                        RetrofitInterceptor.token = it.data?.token!!
                        GenApp.preferencesHelper.saveConfig("user_token", RetrofitInterceptor.token)
                        App.mqttUserName =  it.data?.mqttUser?.username!!
                        App.mqttPwd = it.data?.mqttUser?.password!!
                        App.mqttTopic = it.data?.mqttUser?.topic!!

                        Mqtt.userName = App.mqttUserName
                        Mqtt.password = App.mqttPwd
                        Mqtt.topic = App.mqttTopic

                        // The client id joins the MQTT username and a random number with an
                        // underscore, e.g. username abc and number 42 give abc_42, so each login
                        // builds a fresh id from the same username.
                        Mqtt.clientId = App.mqttUserName + "_" + CommonUtil.fetchRandomNum()


                        // The three MQTT values are saved under mqtt_username, mqtt_pwd and
                        // mqtt_topic, next to user_token in the same preferences.
                        GenApp.preferencesHelper.saveConfig("mqtt_username", App.mqttUserName)
                        GenApp.preferencesHelper.saveConfig("mqtt_pwd", App.mqttPwd)
                        GenApp.preferencesHelper.saveConfig("mqtt_topic", App.mqttTopic)

                        Mqtt.userName = App.mqttUserName
                        Mqtt.password = App.mqttPwd
                        Mqtt.topic = App.mqttTopic

                        // loginSuccess gets the whole response only after the token and MQTT
                        // settings are in place, so the view can rely on them.
                        mvpView?.loginSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 短信登录
     */
    fun loginByCode(phone: String, code: String, inviteCode: String? = null) {
        mvpView?.onPost()
        // Success handling matches bindWx step for step; only the request differs, a
        // LoginPhoneBody with the phone kept as text and an optional inviteCode.
        api.loginByCode(LoginPhoneBody(phone = phone, code = code, inviteCode = inviteCode))
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if (it.code == 200) {
                        RetrofitInterceptor.token = it.data?.token!!
                        GenApp.preferencesHelper.saveConfig("user_token", RetrofitInterceptor.token)

                        App.mqttUserName =  it.data?.mqttUser?.username!!
                        App.mqttPwd = it.data?.mqttUser?.password!!
                        App.mqttTopic = it.data?.mqttUser?.topic!!

                        Mqtt.userName = App.mqttUserName
                        Mqtt.password = App.mqttPwd
                        Mqtt.topic = App.mqttTopic

                        Mqtt.clientId = App.mqttUserName + "_" + CommonUtil.fetchRandomNum()


                        GenApp.preferencesHelper.saveConfig("mqtt_username", App.mqttUserName)
                        GenApp.preferencesHelper.saveConfig("mqtt_pwd", App.mqttPwd)
                        GenApp.preferencesHelper.saveConfig("mqtt_topic", App.mqttTopic)

                        Mqtt.userName = App.mqttUserName
                        Mqtt.password = App.mqttPwd
                        Mqtt.topic = App.mqttTopic
                        mvpView?.loginSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 推送注册
     */
    fun pushRegistration(body: PushBody) {
        // Success only ends the loading state, and a failure also goes through HttpErrorHelper.
        mvpView?.onPost()
        api.pushRegistration(body)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                }, {
                    mvpView?.onPostEnd()
                   HttpErrorHelper.ofMsg(it)
                })
    }

}
