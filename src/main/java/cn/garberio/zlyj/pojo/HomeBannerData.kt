package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * One banner slide; paths is an in-app route link, url an optional web page, color a hex tint.
 */
data class HomeBannerData(
    @Json(name = "imgUrl")
    val imgUrl: String? = null,
    @Json(name = "paths")
    val paths: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "color")
    val color: String? = null
)
