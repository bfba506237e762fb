/*
 * Carries the fields of a bargain purchase request as a Moshi-mapped data class whose JSON keys
 * match the property names; every field is nullable and defaults to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * With eleven defaulted parameters, callers can use named arguments to set only the fields that a
 * given order needs.
 */
data class BargainBuyBody(
    @Json(name = "quantity")
    val quantity: Int? = null,
    @Json(name = "payType")
    val payType: Int? = null,
    @Json(name = "addressId")
    val addressId: Int? = null,
    @Json(name = "merchantId")
    val merchantId: Int? = null,
    @Json(name = "logisticsType")
    val logisticsType: Int? = null,
    @Json(name = "buyerMessage")
    val buyerMessage: String? = null,
    @Json(name = "bargainUserJoinId")
    val bargainUserJoinId: Int? = null,
    @Json(name = "productSkuId")
    val productSkuId: Int? = null,
    @Json(name = "usePoint")
    val usePoint: BigDecimal? = null,
    @Json(name = "marketingType")
    val marketingType: Int? = null,
    @Json(name = "discountId")
    val discountId: Int? = null
)
