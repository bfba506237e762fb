package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * content is an HTML fragment; updateAt is in epoch milliseconds.
 */
data class BulletinData(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "cover")
    val cover: String? = null,
    @Json(name = "author")
    val author: String? = null,
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "updateAt")
    val updateAt: Long? = null
)
