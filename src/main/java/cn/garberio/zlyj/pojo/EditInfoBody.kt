/*
 * Holds profile fields mapped by Moshi: birthday as a Long, and gender, nickname and avatar as
 * strings, each null by default.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class EditInfoBody(
    @Json(name = "birthday")
    val birthday: Long?=null,
    @Json(name = "gender")
    val gender: String?=null,
    @Json(name = "nickname")
    val nickname: String?=null,
    @Json(name = "avatar")
    val avatar: String?=null
)
