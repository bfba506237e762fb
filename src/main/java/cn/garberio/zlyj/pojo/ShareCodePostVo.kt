/*
 * Response envelope whose data field carries a single ShareCode next to code, success and message.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ShareCodePostVo(
	@Json(name = "code")
	val code: Int? = null,
	@Json(name = "success")
	val success: Boolean? = null,
	@Json(name = "data")
	val data: ShareCode? = null,
	@Json(name = "message")
	val message: String? = null
)
