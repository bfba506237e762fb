/*
 * Request body carrying the courier name and tracking number entered for one refund.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class AddRefundLogisticBody(
    @Json(name = "refundId")
    val refundId: String? = null,
    @Json(name = "logisticsCompany")
    val logisticsCompany: String? = null,
    @Json(name = "logisticsNumber")
    val logisticsNumber: String? = null
)
