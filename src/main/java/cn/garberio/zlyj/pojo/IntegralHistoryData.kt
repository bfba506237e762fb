package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * One points or wallet log entry; a row shows either the point or the money pair.
 */
data class IntegralHistoryData(
    @Json(name = "des")
    val des: String? = null,
    @Json(name = "changePoint")
    val changePoint: Int? = null,
    @Json(name = "currentPoint")
    val currentPoint: Int? = null,
    @Json(name = "changeMoney")
    val changeMoney: Double? = null,
    @Json(name = "currentMoney")
    val currentMoney: Double? = null,
    @Json(name = "updateAt")
    val updateAt: Long? = null
)
