/*
 * Response envelope holding a list of review order items along with Moshi-mapped code, success and
 * message fields.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ReviewOrderVo(
	@Json(name = "code")
	val code: Int? = null,
	@Json(name = "data")
	val data: List<ReviewOrderData>? = null,
	@Json(name = "success")
	val success: Boolean? = null,
	@Json(name = "message")
	val message: String? = null
)
