package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Badge counts of the order tabs on the mine page.
 */
data class OrderNumData(
    @Json(name = "unPaidNumber")
    val unPaidNumber: Int? = null,
    @Json(name = "unShareNumber")
    val unShareNumber: Int? = null,
    @Json(name = "unSendNumber")
    val unSendNumber: Int? = null,
    @Json(name = "unEvaluateNumber")
    val unEvaluateNumber: Int? = null,
    @Json(name = "refundingNumber")
    val refundingNumber: Int? = null
)
