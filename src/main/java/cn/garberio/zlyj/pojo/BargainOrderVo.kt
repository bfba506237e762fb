/*
 * Wrapper that Moshi maps to JSON: a status code, success flag and message around a
 * BargainOrderData payload.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BargainOrderVo(
	@Json(name = "code")val code: Int? = null,

	@Json(name = "data")val data: BargainOrderData? = null,

	@Json(name = "success")val success: Boolean? = null,

	@Json(name = "message")val message: String? = null
)
