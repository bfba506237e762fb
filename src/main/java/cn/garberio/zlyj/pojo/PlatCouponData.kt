/*
 * Moshi maps a coupon record onto this class: timestamps as Long, money amounts as BigDecimal,
 * flags as Int or Boolean, plus a list of CanUseMerchantItem entries. Each @Json name equals its
 * property, and every field is nullable with a null default, so callers must null-check each
 * value.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * There are two time pairs, startTime/endTime and effectiveStartTime/effectiveEndTime. Nothing
 * here relates the pairs or checks that a start precedes its end.
 */
data class PlatCouponData(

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

    @Json(name = "reduceMoney")
    val reduceMoney: BigDecimal? = null,

    @Json(name = "expired")
    val expired: Int? = null,

    @Json(name = "merchantId")
    val merchantId: Int? = null,

    @Json(name = "canUseMerchant")
    val canUseMerchant: List<CanUseMerchantItem>? = null,

    @Json(name = "fullMoney")
    val fullMoney: BigDecimal? = null,

    @Json(name = "startTime")
    val startTime: Long? = null,

    @Json(name = "isLimit")
    val isLimit: Int? = null,

    @Json(name = "endTime")
    val endTime: Long? = null,

    @Json(name = "isGet")
    val isGet: Boolean? = null
)
