/*
 * Wraps a bargain product list response: code, success flag, message and a list of
 * BargainingProductData, all nullable.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BargainProductVo(

	@Json(name = "code")
	val code: Int? = null,

	@Json(name = "data")
	val data: List<BargainingProductData>? = null,

	@Json(name = "success")
	val success: Boolean? = null,

	@Json(name = "message")
	val message: String? = null
)
