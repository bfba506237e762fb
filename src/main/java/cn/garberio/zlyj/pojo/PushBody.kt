/*
 * Holds the fields of a push registration request, each nullable and defaulting to null, so
 * callers set only what they know.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class PushBody(
        @Json(name = "uid") val uid: Int? = null,
        @Json(name = "version") val version: String? = null,
        @Json(name = "device")
        val device: String? = null,
        @Json(name = "platform") val platform: Int? = null,
        @Json(name = "versionCode") val versionCode: Int? = null,
        @Json(name = "token")
        val token: String? = null
)
