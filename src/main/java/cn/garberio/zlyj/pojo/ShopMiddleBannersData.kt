package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * A merchant banner; imgUrl may hold several comma-separated images, url is an in-app route.
 */
data class ShopMiddleBannersData(
    @Json(name = "imgUrl")
    val imgUrl: String? = null,
    @Json(name = "url")
    val url: String? = null
)
