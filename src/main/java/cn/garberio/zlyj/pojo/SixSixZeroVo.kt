/*
 * Wraps a response: a status code, a success flag, a message and a nested SixSixZeroData payload.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Any field missing from the JSON keeps its null default.
 */
data class SixSixZeroVo(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "data")
    val `data`: SixSixZeroData? = null,
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "message")
    val message: String? = null
)
