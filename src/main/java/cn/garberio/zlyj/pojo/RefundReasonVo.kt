/*
 * Moshi-mapped refund reason entry with nullable des text, id and type.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class RefundReasonVo(
	@Json(name = "des")
	val des: String? = null,
	@Json(name = "id")
	val id: Int? = null,
	@Json(name = "type")
	val type: Int? = null
)
