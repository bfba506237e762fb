package cn.garberio.zlyj.wxapi

/**
 * WeChat Pay result, posted on GenApp.bus by WXPayEntryActivity. type is the SDK errCode:
 * 0 paid, -1 failed, -2 cancelled by the user.
 */
data class WxPayCallBack(
        var type: Int
)
