/*
 * Moshi-mapped response carrying a status code, success flag, message and a SnapOrderVo payload.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Each field defaults to null.
 */
data class SnapPayVo(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "data") val data: SnapOrderVo? = null,
    @Json(name = "message") val message: String? = null
)
