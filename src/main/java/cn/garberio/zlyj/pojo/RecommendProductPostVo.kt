/*
 * Wraps one RecommendProductData in a response envelope with code, success and message, all
 * nullable.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class RecommendProductPostVo(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "data") val data: RecommendProductData? = null,
    @Json(name = "message") val message: String? = null
)
