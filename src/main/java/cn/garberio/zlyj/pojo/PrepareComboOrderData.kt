/*
 * Payload for a prepared combo order, parsed by Moshi: the user's points and money, default
 * address, merchant SKU groups, logistics option codes and platform coupons.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * Every field defaults to null, so an absent key leaves it null; money uses BigDecimal, userPoint
 * a Double.
 */
data class PrepareComboOrderData(
    @Json(name = "userPoint")
    val userPoint: Double? = null,
    @Json(name = "canUsePoint")
    val canUsePoint: BigDecimal? = null,
    @Json(name = "userMoney")
    val userMoney: BigDecimal? = null,
    @Json(name = "defaultAddress")
    val defaultAddress: DefaultAddress? = null,
    @Json(name = "merchantSkuItems")
    val merchantSkuItems: List<PrepareMerchantSkuItems>? = null,
    @Json(name = "logisticsOptions")
    val logisticsOptions: List<Int?>? = null,
    @Json(name = "platformCoupons")
    val platformCoupons: List<PlatCouponItem?>? = null
)
