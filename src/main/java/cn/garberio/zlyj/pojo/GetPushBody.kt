package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Push payload posted on the event bus; paths is an in-app route link.
 */
data class GetPushBody(
    @Json(name = "paths")
    val paths: String? = null
)
