/*
 * Pairs an optional status and uid for a query, both defaulting to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class QueryBargainBody(
        @Json(name = "status") val status: Int? = null,
        @Json(name = "uid") val uid: Int? = null
)
