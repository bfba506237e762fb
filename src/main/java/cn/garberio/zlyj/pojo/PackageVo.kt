/*
 * Moshi-decoded response wrapper: status code, success flag, message and a list of PackageData
 * entries.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class PackageVo(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "data")
    val data: List<PackageData>? = null,
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "message")
    val message: String? = null
)
