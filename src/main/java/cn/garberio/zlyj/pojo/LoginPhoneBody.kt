/*
 * Moshi-mapped JSON object holding phone, code and inviteCode, each nullable and defaulting to
 * null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class LoginPhoneBody(

	@Json(name = "phone")
	val phone: String? = null,

	@Json(name = "code")
	val code: String? = null,

	@Json(name = "inviteCode")
	val inviteCode: String? = null
)
