package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * 秒杀列表响应模型
 */

data class SnapListVo(
    @Json(name = "total") val total: Int? = null,
    @Json(name = "code") val code: Int? = null,
    @Json(name = "data") val data: List<SnapListData>? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "success") val success: Boolean? = null
)
