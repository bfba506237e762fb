/*
 * Moshi-mapped status wrapper with a code, success flag, message and integer data.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * data alone is non-nullable and falls back to -1 when absent.
 */
data class UserStatusVo (
    @Json(name = "code") val code: Int? = null,
    @Json(name = "data") val data: Int = -1,
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "message") val message: String? = null
)
