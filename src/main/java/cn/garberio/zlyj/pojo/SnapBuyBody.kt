/*
 * Holds a purchase request for Moshi to write as JSON: the item, quantity, merchant, address, pay
 * and logistics types, discount and coupon ids, and a buyer message.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Unset fields stay null, and Moshi writes them as nulls only if serializeNulls is enabled on the
 * adapter.
 */
data class SnapBuyBody(
    @Json(name = "buyerMessage")
    val buyerMessage: String? = null,
    @Json(name = "payType")
    val payType: Int? = null,
    @Json(name = "quantity")
    val quantity: Int? = null,
    @Json(name = "merchantId")
    val merchantId: String? = null,
    @Json(name = "type")
    val type: Int? = null,
    @Json(name = "discountId")
    val discountId: Int? = null,
    @Json(name = "logisticsType")
    val logisticsType: Int? = null,
    @Json(name = "skuId")
    val skuId: Int? = null,
    @Json(name = "addressId")
    val addressId: Int? = null,
    @Json(name = "productAliasId")
    val productAliasId: String? = null,
    @Json(name = "platformCouponId")
    val platformCouponId: Int? = null
)
