/*
 * Handles password login, push registration and WeChat login, wrapping each request in the view's
 * onPost/onPostEnd pair on both the success and error paths. A successful password login stores
 * the session token on RetrofitInterceptor and refreshes the MQTT credentials in App and in Mqtt.
 * It then persists the token, those credentials and the avatar through GenApp.preferencesHelper
 * before notifying the view.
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
import cn.garberio.zlyj.pojo.LoginForm
import cn.garberio.zlyj.pojo.PushBody
import cn.garberio.zlyj.ui.mvpview.LoginMvpView
import cn.garberio.zlyj.utils.CommonUtil
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class LoginPresenter @Inject constructor(var api: HttpApi) : BasePresenter<LoginMvpView>() {
    fun loginByPwd(phone: String, password: String) {
        mvpView?.onPost()
        api.loginByPwd(LoginForm(phone, password))
                .runOnMainThread()
                .subscribeX({ vo ->
                    mvpView?.onPostEnd()
                    when {
                        vo.code == 200 -> {
                            // The token is set first because the next line persists
                            // RetrofitInterceptor.token, not the response field.
                            RetrofitInterceptor.token = vo.data?.token!!
                            GenApp.preferencesHelper.saveConfig("user_token", RetrofitInterceptor.token)
                            // When the reply has no mqttUser, the App values already held are kept
                            // and are still copied into Mqtt below.
                            if (vo.data?.mqttUser != null) {
                                App.mqttUserName = vo.data?.mqttUser?.username!!
                                App.mqttPwd = vo.data?.mqttUser?.password!!
                                App.mqttTopic = vo.data?.mqttUser?.topic!!
                            }
                            Mqtt.userName = App.mqttUserName
                            Mqtt.password = App.mqttPwd
                            Mqtt.topic = App.mqttTopic
                            // The client id is the MQTT username plus a random suffix; with
                            // username u1 and fetchRandomNum returning 37, it becomes u1_37.
                            Mqtt.clientId= App.mqttUserName + "_${CommonUtil.fetchRandomNum()}"

                            GenApp.preferencesHelper.saveConfig("mqtt_username", App.mqttUserName)
                            GenApp.preferencesHelper.saveConfig("mqtt_pwd", App.mqttPwd)
                            GenApp.preferencesHelper.saveConfig("mqtt_topic", App.mqttTopic)
                            GenApp.preferencesHelper.saveConfig("user_avatar", vo.data!!.avatar)
                            mvpView?.loginByPwdSuccess(vo)
                        }
                        else -> ToastUtil.showShort(vo.message.toString())
                    }

                }, {
                    mvpView?.onPostEnd()
                    // Errors show a fixed service-error toast before HttpErrorHelper is called.
                    ToastUtil.showShort("服务异常")
                    HttpErrorHelper.ofMsg(it)

                })
    }

    fun pushRegistration(body: PushBody) {
        mvpView?.onPost()
        // The reply body is ignored; success only closes the progress state.
        api.pushRegistration(body)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 微信登陆接口
     */
    fun wxLogin(code: String) {
        mvpView?.onPost()
        api.socialLogin(code)
                .runOnMainThread()
                .subscribeX({ it ->
                    mvpView?.onPostEnd()
                    when {
                        // it?.code makes a null response compare as null == 200, so it falls
                        // through to the authorization-failed toast.
                        it?.code == 200 -> {
                            mvpView?.wxLoginSuccess(it)
                        }
                        else -> ToastUtil.showShort("微信服务授权失败")
                    }
                },
                        {
                            mvpView?.onPostEnd()
                            HttpErrorHelper.ofMsg(it)
                            // The throwable's localized message is also toasted after
                            // HttpErrorHelper is called.
                            ToastUtil.showShort(it.localizedMessage)
                        })
    }
}
