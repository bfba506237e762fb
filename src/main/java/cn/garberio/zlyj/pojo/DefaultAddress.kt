/*
 * Holds one address record whose properties Moshi maps to JSON keys of the same names. Every
 * property is nullable and defaults to null, so a key absent from the payload leaves that property
 * null rather than failing.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class DefaultAddress(
    @Json(name = "area")
    val area: String?=null,
    @Json(name = "uid")
    val uid: Int?=null,
    @Json(name = "defaultIn")
    val defaultIn: Boolean?=null,
    @Json(name = "address")
    val address: String?=null,
    @Json(name = "province")
    val province: String?=null,
    @Json(name = "phone")
    val phone: String?=null,
    @Json(name = "city")
    val city: String?=null,
    @Json(name = "name")
    val name: String?=null,
    @Json(name = "updateAt")
    val updateAt: Long?=null,
    @Json(name = "id")
    val id: Int?=null,
    @Json(name = "tag")
    val tag: Int?=null,
    @Json(name = "createAt")
    val createAt: Long?=null
)
