package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * 拼团支付请求
 */
data class GroupPayRequest(
    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "payType") val payType: Int? = null,
    @Json(name = "productId") val productId: Long? = null,
    @Json(name = "openId") val openId: Int? = null,
    @Json(name = "payId") val payId: String? = null
)
