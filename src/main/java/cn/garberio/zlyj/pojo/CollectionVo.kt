/*
 * Envelope with a total count, code, success flag and a list of CollectionData; unlike the chat
 * envelopes, it has no message field.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionVo(

	@Json(name = "total")
	val total: Int? = null,

	@Json(name = "code")
	val code: Int? = null,

	@Json(name = "data")
	val data: List<CollectionData>? = null,

	@Json(name = "success")
	val success: Boolean? = null
)
