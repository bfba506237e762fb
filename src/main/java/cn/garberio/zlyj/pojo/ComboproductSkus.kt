/*
 * Holds one SKU entry of a combo product, read from JSON through Moshi, where each @Json name
 * equals its property name so keys map one to one.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null when built in code, except discountId, which
 * defaults to 0; counts such as stock, quantity and soldNumber are Doubles.
 */
data class ComboproductSkus(
    @Json(name = "productAliasId") val productAliasId: String? = null,
    @Json(name = "productName") val productName: String? = null,
    @Json(name = "productCover") val productCover: String? = null,
    @Json(name = "skuId") val skuId: Int? = null,
    @Json(name = "discountId") val discountId: Int? = 0,
    @Json(name = "attrs") val attrs: String? = null,
    @Json(name = "attrsNames") val attrsNames: String? = null,
    @Json(name = "imgUrl") val imgUrl: String? = null,
    @Json(name = "price") val price: Double? = null,
    @Json(name = "showPrice") val showPrice: Double? = null,
    @Json(name = "soldNumber") val soldNumber: Double? = null,
    @Json(name = "merchantId") val merchantId: Double? = null,
    @Json(name = "quantity") val quantity: Double? = null,
    @Json(name = "stock") val stock: Double? = null

)
