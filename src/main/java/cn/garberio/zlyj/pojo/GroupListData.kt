/*
 * Holds one group-buy listing entry decoded by Moshi from JSON, with each property bound through
 * @Json to the key of the same name. Every property is nullable and defaults to null, so an absent
 * field can be held as null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Prices arrive in mixed types: originalPrice, priceStr and showPriceStr are strings, while
 * discountMinPrice is a Double.
 */
data class GroupListData(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "groupTitle") val groupTitle: String? = null,
    @Json(name = "originalPrice") val originalPrice: String? = null,
    @Json(name = "discountMinPrice") val discountMinPrice: Double? = null,
    @Json(name = "groupStockNum") val groupStockNum: Int? = null,
    @Json(name = "groupFullStockNum") val groupFullStockNum: Int? = null,
    @Json(name = "groupStockSoldNum") val groupStockSoldNum: Int? = null,
    @Json(name = "productAliasId") val productAliasId: String? = null,
    @Json(name = "productName") val productName: String? = null,
    @Json(name = "productImgUrl") val productImgUrl: String? = null,
    @Json(name = "merchantId") val merchantId: Int? = null,
    @Json(name = "priority") val priority: Boolean? = null,
    @Json(name = "startTime") val startTime: Long? = null,
    @Json(name = "endTime") val endTime: Long? = null,
    @Json(name = "priceStr") val priceStr: String? = null,
    @Json(name = "showPriceStr") val showPriceStr: String? = null
)
