/*
 * Moshi-mapped response envelope carrying a list of listing entries; absent keys, including the
 * list, decode to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class JoinGroupListVo (


	@Json(name = "code") val code: Int? = null,
	@Json(name = "data") val data: List<JoinGroupListData>? = null,
	@Json(name = "success") val success: Boolean? = null,
	@Json(name = "message") val message: String? = null
)
