/*
 * Moshi-mapped response envelope carrying a nullable list of RefundReasonVo with code, success
 * flag and message.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class RefundReasonResponseVo(
	@Json(name = "code")
	val code: Int? = null,
	@Json(name = "data")
	val data: List<RefundReasonVo>? = null,
	@Json(name = "success")
	val success: Boolean? = null,
	@Json(name = "message")
	val message: String? = null
)
