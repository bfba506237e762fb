/*
 * Moshi-mapped order and payment identifiers, both nullable strings that default to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class SnapOrderVo(
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "payId") val payId: String? = null
)
