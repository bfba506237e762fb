/*
 * Holds optional offset and limit paging plus status and merchantId filters, all defaulting to
 * null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class QueryGroupBody(
        @Json(name = "offset") val offset: Int? = null,
        @Json(name = "limit") val limit: Int? = null,
        @Json(name = "status") val status: Int? = null,
        @Json(name = "merchantId") val merchantId: Int? = null
)
