/*
 * Moshi maps one JSON object onto this immutable value type, binding each property to the
 * identically spelled key through @Json. Every property is nullable and defaults to null, so a
 * missing key leaves null rather than failing.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Times are Long and most flags are Int, but deleted is Boolean, so the JSON must send true or
 * false there.
 */
data class ColumnBean(
    @Json(name = "updateAt")
    val updateAt: Long? = null,
    @Json(name = "sort")
    val sort: Int? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "type")
    val type: Int? = null,
    @Json(name = "createAt")
    val createAt: Long? = null,
    @Json(name = "isShow")
    val isShow: Int? = null,
    @Json(name = "imgUrl")
    val imgUrl: String? = null,
    @Json(name = "deleted")
    val deleted: Boolean? = null,
    @Json(name = "subTitle")
    val subTitle: String? = null,
    @Json(name = "sourceType")
    val sourceType: Int? = null,
    @Json(name = "startTime")
    val startTime: Long? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "endTime")
    val endTime: Long? = null,
    @Json(name = "status")
    val status: Int? = null
)
