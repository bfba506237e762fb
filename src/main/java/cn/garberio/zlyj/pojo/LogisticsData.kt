/*
 * Tracking record mapped by Moshi, holding a list of LogisticsTraces plus the state and the
 * shipper and order codes.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * All six fields are nullable with null defaults, so constructor calls may omit any of them.
 */
data class LogisticsData(
        @Json(name = "orderId") val orderId: String? = null,
        @Json(name = "traces") val traces: List<LogisticsTraces>? = null,
        @Json(name = "shipperName") val shipperName: String? = null,
        @Json(name = "state") val state: Int? = null,
        @Json(name = "logisticCode") val logisticCode: String? = null,
        @Json(name = "shipperCode") val shipperCode: String? = null
)
