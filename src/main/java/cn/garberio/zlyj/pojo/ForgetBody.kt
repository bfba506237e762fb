/*
 * Password reset request holding the phone number, the verification code and the new password.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ForgetBody(
    @Json(name = "phone")
    val phone: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "newPassword")
    val newPassword: String? = null
)
