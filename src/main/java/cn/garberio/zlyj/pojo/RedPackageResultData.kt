/*
 * Holds a red package result as Moshi decodes it: counts, validity and active times, and the full
 * and reduce money amounts. Moshi has no built-in BigDecimal adapter, so the Moshi instance that
 * reads this type needs one.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * All properties default to null, so absent keys stay null. The Long time fields keep the raw
 * numbers from the JSON, with no unit conversion here.
 */
data class RedPackageResultData(
    @Json(name = "receivedNum")
    val receivedNum: Int? = null,
    @Json(name = "num")
    val num: Int? = null,
    @Json(name = "effectiveEndTime")
    val effectiveEndTime: Long? = null,
    @Json(name = "updateAt")
    val updateAt: Long? = null,
    @Json(name = "sort")
    val sort: Int? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "type")
    val type: Int? = null,
    @Json(name = "createAt")
    val createAt: Long? = null,
    @Json(name = "effectiveStartTime")
    val effectiveStartTime: Long? = null,
    @Json(name = "reduceMoney")
    val reduceMoney: BigDecimal? = null,
    @Json(name = "expired")
    val expired: Int? = null,
    @Json(name = "deleted")
    val deleted: Boolean? = null,
    @Json(name = "fullMoney")
    val fullMoney: BigDecimal? = null,
    @Json(name = "startTime")
    val startTime: Long? = null,
    @Json(name = "isLimit")
    val isLimit: Int? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "endTime")
    val endTime: Long? = null,
    @Json(name = "status")
    val status: Int? = null
)
