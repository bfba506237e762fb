/*
 * Moshi-mapped response envelope whose code, success flag, message and RedPackageData payload are
 * all nullable.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class RedPackagetVo(
        @Json(name = "code") val code: Int? = null,
        @Json(name = "data") val data: RedPackageData? = null,
        @Json(name = "success") val success: Boolean? = null,
        @Json(name = "message") val message: String? = null
)
