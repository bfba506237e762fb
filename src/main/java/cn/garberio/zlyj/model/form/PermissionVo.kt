/*
 * Holds a Moshi-mapped JSON reply with a numeric code, a boolean result in data, a success flag
 * and a message.
 */
package cn.garberio.zlyj.model.form

import com.squareup.moshi.Json

data class PermissionVo(
        @Json(name = "code")
        val code: Int? = null,
        @Json(name = "data")
        val data: Boolean? = null,
        @Json(name = "success")
        val success: Boolean? = null,
        @Json(name = "message")
        val message: String? = null
)
