/*
 * Moshi-mapped money totals for one studio, today's and overall, typed as BigDecimal; missing keys
 * stay null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

import java.math.BigDecimal

data class ManagerStudioCountDto constructor(

    @Json(name = "studioId")
    val studioId: Int? = null,

    @Json(name = "todayMoney")
    val todayMoney: BigDecimal? = null,

    @Json(name = "totalMoney")
    val totalMoney: BigDecimal? = null
)
