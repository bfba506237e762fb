/*
 * Wraps an AboutUsData payload with a code, success flag and message, all nullable and read by
 * Moshi.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class AboutUsVo(

    @Json(name = "code")
    val code: Int? = null,

    @Json(name = "data")
    val data: AboutUsData? = null,

    @Json(name = "success")
    val success: Boolean? = null,

    @Json(name = "message")
    val message: String? = null
)
