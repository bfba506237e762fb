/*
 * Read-only user record carried by a registration response: role, id, phone, invite code,
 * nickname, avatar, token and its expiry, all nullable with null defaults.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class RegisterRD(
        @Json(name = "role") val role: Int? = null,
        @Json(name = "phone") val phone: String? = null,
        @Json(name = "inviteCode") val inviteCode: String? = null,
        @Json(name = "nickname") val nickname: String? = null,
        @Json(name = "id") val id: Int? = null,
        @Json(name = "avatar") val avatar: String? = null,
        @Json(name = "tokenExpire") val tokenExpire: Long? = null,
        @Json(name = "token") val token: String? = null
)
