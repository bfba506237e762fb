/*
 * Response envelope for Moshi holding a code, success flag, message and integer list.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ConcernPostVo(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "data") val data: List<Int>? = null,
    @Json(name = "message") val message: String? = null
)
