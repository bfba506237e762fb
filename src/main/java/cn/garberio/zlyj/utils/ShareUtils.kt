package cn.garberio.zlyj.utils

import android.content.Context
import android.content.pm.PackageManager

import cn.garberio.appcore.util.toast.ToastUtil

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Shares text to a WeChat chat through the WeChat open SDK. */
object ShareUtils {
    private const val WX_APP_ID = "WECHAT_APP_ID_PLACEHOLDER"

    fun isAPPInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Opens WeChat to send text to a friend; only a toast when WeChat is absent. */
    fun wechatShare(context: Context, text: String) {
        val api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true)
        api.registerApp(WX_APP_ID)
        if (!api.isWXAppInstalled) {
            ToastUtil.showShort("未安装微信")
            return
        }
        val message = WXMediaMessage(WXTextObject(text))
        message.description = text
        val req = SendMessageToWX.Req()
        req.transaction = "text" + System.currentTimeMillis()
        req.message = message
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }
}
