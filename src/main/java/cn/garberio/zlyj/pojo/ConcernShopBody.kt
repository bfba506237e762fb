/*
 * Paging request body with limit and offset, both nullable and null by default.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ConcernShopBody(
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "offset") val offset: Int? = null
)
