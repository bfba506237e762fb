/*
 * Gathers optional paging, id-list and time-range filters for a query; every field defaults to
 * null, so callers set only the ones they need.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * startTime, endTime and isCollection are strings, so their format is left to the caller.
 */
data class QueryFootBody(
        @Json(name = "offset") val offset: Int? = null,
        @Json(name = "limit") val limit: Int? = null,
        @Json(name = "productIds") val productIds: List<Int>? = null,
        @Json(name = "userIds") val userIds: List<Int>? = null,
        @Json(name = "isCollection") val isCollection: String? = null,
        @Json(name = "ids") val ids: List<Int>? = null,
        @Json(name = "startTime") val startTime: String? = null,
        @Json(name = "endTime") val endTime: String? = null
)
