/*
 * Wraps one list of Int user ids under the key userIds.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionBody(
	@Json(name = "userIds")
	val userIds: List<Int>? =null
)
