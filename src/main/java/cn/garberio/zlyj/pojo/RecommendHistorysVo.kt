/*
 * Wraps a list response: status code, success flag, the RecommendHistoryList records and a total
 * count.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * total is its own field and is not computed from the size of data.
 */
data class RecommendHistorysVo(
        @Json(name = "code")
        val code: Int? = null,
        @Json(name = "success")
        val success: Boolean? = null,
        @Json(name = "data")
        val data: List<RecommendHistoryList>? = null,
        @Json(name = "total")
        val total: Int? = null
)
