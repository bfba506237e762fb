/*
 * One notice record read from JSON through Moshi, each @Json binding a property to its same-named
 * key; NoticeListVo carries a list of them.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * All fields are nullable with null defaults, so partial records can be built.
 */
data class NoticeListData(
    @Json(name = "id")
    val id: Int ?= null,
    @Json(name = "uid")
    val uid: Int ?= null,
    @Json(name = "targetType")
    val targetType: Int ?= null,
    @Json(name = "targetId")
    val targetId: String ?= null,
    @Json(name = "title")
    val title: String ?= null,
    @Json(name = "content")
    val content: String ?= null,
    @Json(name = "extra")
    val extra: String ?= null,
    @Json(name = "unread")
    val unread: Boolean ?= null,
    @Json(name = "badge")
    val badge: Boolean ?= null,
    @Json(name = "type")
    val type: Int ?= null,
    @Json(name = "createAt")
    val createAt: Long ?= null,
    @Json(name = "updateAt")
    val updateAt: Long ?= null
)
