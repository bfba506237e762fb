/*
 * Response envelope pairing total, code and success with a list of ConcernShopData; all four
 * default to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ConcernShopVo(
    @Json(name = "total")
    val total: Int? = null,
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "data")
    val data: List<ConcernShopData>? = null,
    @Json(name = "success")
    val success: Boolean? = null
)
