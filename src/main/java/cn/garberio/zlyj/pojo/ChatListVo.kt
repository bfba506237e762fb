/*
 * Envelope for a list of ChatItemVo entries with a code, success flag and message; any absent key
 * leaves its property null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatListVo(

	@Json(name = "code")
	val code: Int? = null,

	@Json(name = "data")
	val data: List<ChatItemVo>? = null,

	@Json(name = "success")
	val success: Boolean? = null,
	@Json(name="message")
	val message: String? = null
)
