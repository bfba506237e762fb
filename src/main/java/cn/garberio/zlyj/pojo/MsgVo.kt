/*
 * Wraps a server reply whose data payload stays a raw string rather than a parsed object.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * success has no default, so Kotlin constructor calls must pass it.
 */
data class MsgVo( @Json(name = "code")
           val code: Int? = null,
                  @Json(name = "message")
           val message: String? = null,
                  @Json(name = "data")
           val data: String? = null,
                  @Json(name = "success")
           val success: Boolean?
)
