/*
 * Response envelope whose data is the list of points or wallet log entries, one entry for each
 * change.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class IntegralHistoryVo(

    @Json(name = "code")
    val code: Int? = null,

    @Json(name = "data")
    val data: List<IntegralHistoryData>? = null,

    @Json(name = "success")
    val success: Boolean? = null,

    @Json(name = "message")
    val message: String? = null
)
