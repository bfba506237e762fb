/*
 * Moshi maps a status code, success flag and message around an optional PayData payload.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class PayVo(
    @Json(name = "code")

    val code: Int? = null,

    @Json(name = "data")

    val data: PayData? = null,

    @Json(name = "success")

    val success: Boolean? = null,

    @Json(name = "message")

    val message: String? = null
)
