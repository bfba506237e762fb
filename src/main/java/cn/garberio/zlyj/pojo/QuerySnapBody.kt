/*
 * Holds optional status, limit, offset and merchantId values, which Moshi maps to JSON keys of the
 * same names.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class QuerySnapBody(
    @Json(name = "status")
    val status: Int? = null,
    @Json(name = "limit")
    val limit: Int? = null,
    @Json(name = "offset")
    val offset: Int? = null,
    @Json(name = "merchantId")
    val merchantId: Int? = null
)
