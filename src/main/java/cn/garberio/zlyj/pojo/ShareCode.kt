/*
 * Moshi-mapped holder for a single nullable string returned by a share call.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ShareCode(
	@Json(name = "str")
	val str: String? = null
)
