/*
 * Turns a failed request's throwable into a short user message, after logging every throwable. An
 * HttpException shows the message parsed from its JSON error body. A QuitException with code 401
 * posts a "login" MessageEvent and prompts a login, while other codes show the exception's own
 * message. A network error asks the user to check the connection, and any other throwable is only
 * logged.
 */
package cn.garberio.zlyj.utils.net

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.core.exception.QuitException
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

object HttpErrorHelper {
    fun ofMsg(throwable: Throwable) {
        Timber.e(throwable)
        if (throwable is HttpException) {
            val httpException = throwable as HttpException?
            try {
                // The error body is parsed into a DataErrorVo with the app's Moshi instance. If
                // reading throws an IOException, the HTTP status message is shown instead.
                val errorJsonStr = httpException!!.response().errorBody()!!.string()
                val result = GenApp.moshi.adapter(DataErrorVo::class.java).fromJson(errorJsonStr)
                ToastUtil.showShort(result!!.message)
            } catch (exception: IOException) {
                ToastUtil.showShort(httpException!!.message())
            }

        } else if (throwable is QuitException) {
            // Code 401 is the only case that also notifies bus listeners, with the fixed "login"
            // text.
            if (throwable.code == 401) {
                GenApp.bus.post(MessageEvent("login"))
                // A missing token or the default token means the user never logged in
                if (!RetrofitInterceptor.getToken().isNullOrEmpty() && RetrofitInterceptor.getToken() != "DEFAULT_TOKEN_PLACEHOLDER") {
                    ToastUtil.showShort("授权失败，请重新登录")
                } else {
                    ToastUtil.showShort("请登录")
                }
            } else {
                ToastUtil.showShort(throwable.message!!)
            }
        } else if (throwable is RetrofitInterceptor.NetworkErrorException) {
            // Shows a fixed "check whether the network is connected" message.
            ToastUtil.showShort("请检查网络是否连接！")
        }
    }
}
