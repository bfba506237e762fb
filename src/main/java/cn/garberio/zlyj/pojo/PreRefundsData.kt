package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * Refund amount offered before a refund is applied for.
 */
data class PreRefundsData(
    @Json(name = "refundPrice")
    val refundPrice: BigDecimal? = null
)
