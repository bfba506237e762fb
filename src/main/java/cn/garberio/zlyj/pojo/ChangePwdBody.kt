/*
 * Moshi-mapped password change body carrying phone, code, old and new password strings, each
 * nullable.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ChangePwdBody(
        @Json(name = "phone") val phone: String? = null,
        @Json(name = "code") val code: String? = null,
        @Json(name = "oldPassword") val oldPassword: String? = null,
        @Json(name = "newPassword") val newPassword: String? = null
)
