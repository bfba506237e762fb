/*
 * Same envelope shape as ChatListVo, but data holds a single ChatItemVo instead of a list; every
 * field is nullable and defaults to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatVo(

	@Json(name = "code")
	val code: Int? = null,

	@Json(name = "data")
	val data: ChatItemVo? = null,

	@Json(name = "success")
	val success: Boolean? = null,

	@Json(name="message")
	val message: String? = null
)
