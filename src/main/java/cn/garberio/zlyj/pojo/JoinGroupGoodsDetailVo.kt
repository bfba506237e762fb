/*
 * Moshi-mapped response envelope wrapping one group-goods detail record; any absent JSON key
 * decodes to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class JoinGroupGoodsDetailVo (


	@Json(name = "code") val code: Int? = null,
	@Json(name = "data") val data: JoinGroupGoodsDetailData? = null,
	@Json(name = "success") val success: Boolean? = null,
	@Json(name = "message") val message: String? = null
)
