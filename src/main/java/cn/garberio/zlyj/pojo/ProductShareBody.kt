package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * 分享参数
 */
data class ProductShareBody(
    @Json(name = "targetId")
    val targetId: String? = null,
    @Json(name = "targetTitle")
    val targetTitle: String? = null,
    @Json(name = "targetImg")
    val targetImg: String? = null,
    @Json(name = "type")
    val type: Int? = null,
    @Json(name = "price")
    val Double: Double?=null,
    @Json(name = "helper")
    val helper: Int? = null,
    @Json(name = "userJoinId")
    val userJoinId: String? = null
)
