/*
 * Holds Int footprint ids and Long product ids; Moshi leaves out a null list unless serializeNulls
 * is on.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectFootBody(

	@Json(name = "footprintIds")
	val footprintIds: List<Int>? = null,

	@Json(name = "productIds")
	val productIds: List<Long>? = null
)
