package cn.garberio.zlyj.wxapi

import android.app.Activity
import android.os.Bundle

import cn.garberio.appcore.core.GenApp

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat calls back here when a payment ends: the result goes on GenApp.bus as
 * WxPayCallBack(errCode), 0 being paid.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app id that the pay screens register their IWXAPI with.
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false).handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            GenApp.bus.post(WxPayCallBack(resp.errCode))
        }
        finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }
}
