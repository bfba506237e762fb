/*
 * Request body pairing a phone number with an integer code type.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class SendCodeBody(
	@Json(name = "phone")
	val phone: String? = null,
	@Json(name = "type")
	val type: Int? = null
)
