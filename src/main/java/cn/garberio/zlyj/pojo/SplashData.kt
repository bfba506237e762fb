package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * One splash image; duration is in seconds.
 */
data class SplashData(
    @Json(name = "imgUrl")
    val imgUrl: String? = null,
    @Json(name = "paths")
    val paths: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "duration")
    val duration: Int? = null
)
