/*
 * Moshi maps a group-buy reply envelope onto this class; every field is nullable and defaults to
 * null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class GroupBuyResponse(
	@Json(name = "code")
	val code: Int? = null,

	@Json(name = "data")
	val data: GroupBuyData? = null,

	@Json(name = "success")
	val success: Boolean? = null,

	@Json(name = "message")
	val message: String? = null
)
