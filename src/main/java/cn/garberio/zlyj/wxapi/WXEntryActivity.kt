package cn.garberio.zlyj.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.util.toast.ToastUtil

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat calls back here after a login (SendAuth) or a share. A granted login posts its code as
 * WxCodeEvent on GenApp.bus, where LoginActivity turns it into a WeChat login. The screen has no
 * content of its own and always finishes after one reply.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same app id LoginActivity sends the login request with.
        api = WXAPIFactory.createWXAPI(this, APP_ID, false)
        handleWxIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleWxIntent(intent)
    }

    /**
     * An intent that did not come from WeChat is not handled; the screen just closes.
     */
    private fun handleWxIntent(intent: Intent?) {
        val handled = try {
            api?.handleIntent(intent, this) ?: false
        } catch (e: Exception) {
            Log.e(TAG, "handleIntent failed", e)
            false
        }
        if (!handled) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp != null) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    if (resp is SendAuth.Resp) {
                        val code = resp.code
                        if (!code.isNullOrEmpty()) {
                            GenApp.bus.post(WxCodeEvent(code))
                        }
                    }
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    if (resp is SendAuth.Resp) {
                        ToastUtil.showShort("已取消微信登录")
                    }
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    ToastUtil.showShort("微信授权被拒绝")
                }
                else -> {
                    Log.d(TAG, "WeChat response ${resp.type}: ${resp.errCode} ${resp.errStr}")
                }
            }
        }
        finish()
    }

    companion object {
        private const val TAG = "WXEntryActivity"
        private const val APP_ID = "WECHAT_APP_ID_PLACEHOLDER"
    }
}
