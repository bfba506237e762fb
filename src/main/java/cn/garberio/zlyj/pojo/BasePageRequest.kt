/*
 * Paging parameters; offset and limit together select one page of rows.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BasePageRequest(
    @Json(name = "offset")
    val offset: Int? = null,
    @Json(name = "limit")
    val limit: Int? = null
)
