/*
 * Holds point amounts and two URL strings that Moshi reads from JSON.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * BigDecimal keeps decimal point amounts exact, and every field is nullable.
 */
data class SixSixZeroData(
    @Json(name = "remainPoint")
    val remainPoint: BigDecimal? = null,
    @Json(name = "receivedPoint")
    val receivedPoint: BigDecimal? = null,
    @Json(name = "pointStrategyUrl")
    val pointStrategyUrl: String? = null,
    @Json(name = "pointRuleUrl")
    val pointRuleUrl: String? = null
)
