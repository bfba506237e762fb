package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Binds a social (WeChat) account to a phone; uid is the social account id.
 */
data class SocialRegisterBody(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "mobile")
    val mobile: Long? = null,
    @Json(name = "uid")
    val uid: Int? = null,
    @Json(name = "referUid")
    val referUid: String? = null,
    @Json(name = "userType")
    val userType: Int? = null
)
