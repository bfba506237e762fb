package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * 参与拼团参数
 */
data class JoinGroupBody(
    @Json(name = "addressId") val addressId: Int? = null,
    @Json(name = "payType") val payType: Int? = null,
    @Json(name = "buyerMessage") val buyerMessage: String? = null,
    @Json(name = "marketingType") val marketingType: Int? = null,
    @Json(name = "discountId") val discountId: Int? = null,
    @Json(name = "merchantId") val merchantId: Int? = null,
    @Json(name = "groupUserJoinId") val groupUserJoinId: Int? = null,
    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "logisticsType") val logisticsType: Int? = null,
)
