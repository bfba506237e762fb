/*
 * Moshi-mapped fields for a refund update: id, reason, price, buyer message and images.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * refundedPrice is text, not a number.
 */
data class UpdateRefundBody (
    @Json(name = "refundId") val refundId: String? = null,
    @Json(name = "reason") val reason: String? = null,
    @Json(name = "refundedPrice") val refundedPrice: String? = null,
    @Json(name = "buyerMessage") val buyerMessage: String? = null,
    @Json(name = "imgs") val imgs: List<String>? = null
)
