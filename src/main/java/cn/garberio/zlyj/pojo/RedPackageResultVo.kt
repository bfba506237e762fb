/*
 * Response envelope that pairs a code, success flag and message with an optional
 * RedPackageResultData payload.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class RedPackageResultVo(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "data")
    val data: RedPackageResultData? = null,
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "message")
    val message: String? = null
)
