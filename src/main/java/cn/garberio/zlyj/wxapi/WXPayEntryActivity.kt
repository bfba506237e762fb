package cn.garberio.zlyj.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import cn.garberio.appcore.core.GenApp

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat calls back here when a payment ends. The result is posted as WxPayCallBack(errCode) on
 * GenApp.bus: 0 paid, -1 failed, -2 cancelled. The pay screens treat only 0 as success. The
 * screen has no content of its own and always finishes after one reply.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app id the pay screens register their IWXAPI with.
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
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(TAG, "WeChat pay result: ${resp.errCode} ${resp.errStr}")
            GenApp.bus.post(WxPayCallBack(resp.errCode))
        }
        finish()
    }

    companion object {
        private const val TAG = "WXPayEntryActivity"
        private const val APP_ID = "YOUR_WX_APP_ID"
    }
}
