/*
 * Moshi maps each JSON key given in @Json to the matching property of this coupon record; every
 * property is nullable and defaults to null, so a missing key decodes to null instead of failing.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * The amounts fullMoney and reduceMoney are Double, the time fields are Long, and the flag fields
 * mix Boolean (isGet) with Int (expired, isLimit), so callers must compare each in its own type.
 */
data class FestivalCouponData(
    @Json(name = "receiveRule")
    val receiveRule: Int? = null,
    @Json(name = "effectiveEndTime")
    val effectiveEndTime: Long? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "type")
    val type: Int? = null,
    @Json(name = "couponId")
    val couponId: Int? = null,
    @Json(name = "createAt")
    val createAt: Long? = null,
    @Json(name = "effectiveStartTime")
    val effectiveStartTime: Long? = null,
    @Json(name = "isGet")
    val isGet: Boolean? = null,
    @Json(name = "reduceMoney")
    val reduceMoney: Double? = null,
    @Json(name = "expired")
    val expired: Int? = null,
    @Json(name = "merchantId")
    val merchantId: Int? = null,
    @Json(name = "fullMoney")
    val fullMoney: Double? = null,
    @Json(name = "startTime")
    val startTime: Long? = null,
    @Json(name = "isLimit")
    val isLimit: Int? = null,
    @Json(name = "endTime")
    val endTime: Long? = null

)
