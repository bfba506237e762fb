package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * The list may be null, so check before use.
 */
data class ManagerBilPostVo(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "data") val data: List<ManagerBilData>? = null,
    @Json(name = "total") val total: Int? = null
)
