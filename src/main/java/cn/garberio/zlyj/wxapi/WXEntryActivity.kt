package cn.garberio.zlyj.wxapi

import android.app.Activity
import android.os.Bundle

import cn.garberio.appcore.core.GenApp

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat calls back here after a login or a share. A granted login posts its code as WxCodeEvent on
 * GenApp.bus, where LoginActivity turns it into a WeChat login.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app id that LoginActivity sends the login request with.
        WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false).handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            GenApp.bus.post(WxCodeEvent(resp.code))
        }
        finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }
}
