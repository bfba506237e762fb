/*
 * User record mapped by Moshi from JSON keys of the same names, covering profile details,
 * balances, a token with its expiry, a nested MqttUserVo and share links.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * managerStatus is the only non-null field and defaults to 0, while level is the only field
 * without a default, so every constructor call must pass it; point and money use BigDecimal, which
 * keeps decimal amounts exact.
 */
data class LoginRD(
        @Json(name = "birthday") val birthday: Long? = null,
        @Json(name = "level") val level: Int?,
        @Json(name = "phone") val phone: String? = null,
        @Json(name = "inviteCode") val inviteCode: String? = null,
        @Json(name = "point") val point: BigDecimal? = null,
        @Json(name = "nickname") val nickname: String? = null,
        @Json(name = "id") val id: Int? = null,
        @Json(name = "avatar") val avatar: String? = null,
        @Json(name = "tokenExpire") val tokenExpire: Long? = null,
        @Json(name = "token") val token: String? = null,
        @Json(name = "gender") val gender: String? = null,
        @Json(name = "money") val money: BigDecimal? = null,
        @Json(name = "mqttUser") val mqttUser: MqttUserVo? = null,
        @Json(name = "managerStatus") val managerStatus: Int = 0,
        @Json(name = "shareUrl") val shareUrl: String? = null,
        @Json(name = "needRegister") val needRegister: Boolean? = null,
        @Json(name = "userSocialId") val userSocialId: Int? = null,
        @Json(name = "isStudio") val isStudio: Int? = null,
        @Json(name = "studioShareUrl") val studioShareUrl: String? = null
)
