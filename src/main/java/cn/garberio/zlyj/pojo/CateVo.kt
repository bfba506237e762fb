/*
 * Category response envelope; data holds CateData entries, and any absent key leaves its field
 * null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class CateVo(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "data") val `data`: List<CateData>? = null,
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "message") val message: String? = null
)
