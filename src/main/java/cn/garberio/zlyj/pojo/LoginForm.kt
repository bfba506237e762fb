/*
 * Phone and password credentials that Moshi maps to JSON under matching keys.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class LoginForm(
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "password") val password: String? = null,
)
