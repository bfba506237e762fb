/*
 * Holds one red package entry as Moshi decodes it. Each property reads the JSON key named in its
 * @Json annotation.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so a missing key leaves that field null, and
 * callers must null-check it.
 */
data class RedPackageData(
    @Json(name = "deleted")
    val deleted: Boolean? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "updateAt")
    val updateAt: Long? = null,
    @Json(name = "startTime")
    val startTime: Long? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "endTime")
    val endTime: Long? = null,
    @Json(name = "priceRange")
    val priceRange: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "createAt")
    val createAt: Long? = null,
    @Json(name = "status")
    val status: Int? = null
)
