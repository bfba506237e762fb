/*
 * Request body for feedback; phone is sent as a number, not a string.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class FeedBackBody(
    @Json(name = "phone")
    val phone: Long? = null,
    @Json(name = "userName")
    val userName: String? = null,
    @Json(name = "content")
    val content: String? = null
)
