/*
 * Holds a response envelope with a status code, success flag, message and a list of cooperative
 * config entries.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class CooperativeConfigVo(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "data") val data: List<CooperativeConfigData>? = null,
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "message") val message: String? = null
)
