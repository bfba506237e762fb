/*
 * Turns a payment payload string into a WeChat SDK PayReq and sends it through the given IWXAPI.
 * If the WeChat app is not installed, it shows a toast instead. Parsing tries the flat JSON first,
 * then a nested form.
 */
package cn.garberio.carwash.model.pay

import android.util.Log

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.carwash.wxapi.WxPayVo
import cn.garberio.carwash.wxapi.WxPayStringDataWrapper

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

import java.io.IOException

object WxPayUtil {

    @Throws(IOException::class)
    fun doWxPay(msgApi: IWXAPI, payInfo: String) {
        if(msgApi.isWXAppInstalled) {
            // Moshi parses payInfo as flat fields first. A null result or a missing partnerId is
            // taken as the sign that the payload is wrapped.
            var data = GenApp.moshi.adapter(WxPayVo::class.java).fromJson(payInfo)
            // Fall back to a payload wrapped as a JSON string in "data"
            if (data?.partnerId == null){
                val wrapper: WxPayStringDataWrapper? = GenApp.moshi.adapter(WxPayStringDataWrapper::class.java).fromJson(payInfo)
                // The inner string is parsed a second time. Malformed JSON makes fromJson throw,
                // and its IOException is why the method declares @Throws.
                data = GenApp.moshi.adapter(WxPayVo::class.java).fromJson(wrapper?.data)
            }
            val request = PayReq()
            request.appId = "WX_APP_ID_PLACEHOLDER"
            request.partnerId = data?.partnerId
            request.prepayId = data?.prepayId
            request.packageValue = data?.packageValue
            request.nonceStr = data?.nonceStr
            request.timeStamp = data?.timeStamp
            request.sign = data?.sign
            Log.d("ZLYJ", "WXmsg.startSend")
            msgApi.sendReq(request)
            Log.d("ZLYJ", "WXmsg.CompleteSend")
        }else{
            ToastUtil.showShort("请先安装或升级微信客户端")
        }
    }

}
