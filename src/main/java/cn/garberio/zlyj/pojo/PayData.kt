/*
 * Moshi maps a payment id and its order ids here, both nullable.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class PayData(
    @Json(name = "payId")

    val payId: String? = null,

    @Json(name = "orderIds")
    val orderIds: List<String>? = null
)
