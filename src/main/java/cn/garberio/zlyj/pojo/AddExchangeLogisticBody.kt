/*
 * Moshi-mapped body pairing an exchange id with a logistics company and number, each defaulting to
 * null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class AddExchangeLogisticBody(
    @Json(name = "exchangeId")
    val exchangeId: String? = null,
    @Json(name = "logisticsCompany")
    val logisticsCompany: String? = null,
    @Json(name = "logisticsNumber")
    val logisticsNumber: String? = null
)
