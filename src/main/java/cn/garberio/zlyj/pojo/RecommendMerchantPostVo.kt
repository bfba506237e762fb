/*
 * Wraps a response carrying a status code, success flag, one MerchantData object and a message
 * text.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * All four properties may be null.
 */
data class RecommendMerchantPostVo(
        @Json(name = "code")
        val code: Int? = null,
        @Json(name = "success")
        val success: Boolean? = null,
        @Json(name = "data")
        val data: MerchantData? = null,
        @Json(name = "message")
        val message: String? = null
)
