/*
 * Envelope for a product-list response: data holds VirtualProductData entries beside total, code,
 * message and success, each nullable and defaulting to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class VirtualProductVo(
    @Json(name = "total") val total: Int? = null,
    @Json(name = "code") val code: Int? = null,
    @Json(name = "data") val data: List<VirtualProductData>? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "success") val success: Boolean? = null
)
