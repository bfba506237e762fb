/*
 * Wraps a ManagerStatus in a response envelope with a code, a success flag and a message, each
 * null when absent.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.io.Serializable

data class ManagerStatusPostVo(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "data") val data: ManagerStatus? = null,
    @Json(name = "message") val message: String? = null
) : Serializable
