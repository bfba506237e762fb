package cn.garberio.zlyj.wxapi

import com.google.gson.annotations.SerializedName

/**
 * WeChat user info (the sns/userinfo reply), received on GenApp.bus by LoginActivity and logged
 * there as Gson JSON. Every field may be missing, so all are nullable.
 */
data class UserInfo(
        @SerializedName("openid")
        var openid: String? = null,
        @SerializedName("nickname")
        var nickname: String? = null,
        @SerializedName("headimgurl")
        var headimgurl: String? = null,
        @SerializedName("province")
        var province: String? = null,
        @SerializedName("city")
        var city: String? = null,
        @SerializedName("unionid")
        var unionid: String? = null
)
