/*
 * Registration response envelope holding a status code, message, success flag and RegisterRD
 * payload, all nullable.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class RegisterVo(
        @Json(name = "code") val code: Int? = null,
        @Json(name = "message") val message: String? = null,
        @Json(name = "data") val data: RegisterRD? = null,
        @Json(name = "success") val success: Boolean? = null
)
