/*
 * Mutable registration request whose four optional fields Moshi maps to same-named JSON keys.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class RegisterBody(
        @Json(name = "phone") var phone: String? = null,
        @Json(name = "code") var code: String? = null,
        @Json(name = "password") var password: String? = null,
        @Json(name = "inviteCode") var inviteCode: String? = null
)
