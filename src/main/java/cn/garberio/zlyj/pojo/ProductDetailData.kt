/*
 * Holds a product detail payload as Moshi reads it from JSON, with each property bound to its key
 * by @Json. The nested lists of SKU, guarantee, logistics, attribute and coupon entries are read
 * into their own item types. Every property is nullable, so a null value leaves the property null
 * instead of failing the parse, and readers must null-check each one.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * discountMinPrice is a BigDecimal, while priceStr, showPriceStr and originalPrice stay strings,
 * so only discountMinPrice can be compared or summed without parsing first. groupSkuVos, unlike
 * productSkus, allows null entries inside its list. types and typeValue are the only properties
 * with non-null defaults, so an instance built in code without them gets 0 for types.
 */
data class ProductDetailData(

    @Json(name = "productId")
    val productId: Long? = null,

    @Json(name = "aliasId")
    val aliasId: String? = null,

    @Json(name = "merchantId")
    val merchantId: Int? = null,

    @Json(name = "bannerUrls")
    val bannerUrls: List<String>? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "cover")
    val cover: String? = null,

    @Json(name = "priceStr")
    val priceStr: String? = null,

    @Json(name = "showPriceStr")
    val showPriceStr: String? = null,

    @Json(name = "soldNumber")
    val soldNumber: Int? = null,

    @Json(name = "paramterMap")
    val paramterMap: String? = null,

    @Json(name = "desc")
    val desc: String? = null,

    @Json(name = "productSkus")
    val productSkus: List<ProductSkusItem>? = null,

    @Json(name = "guarantees")
    val guarantees: List<GuaranteesItem>? = null,

    @Json(name = "logisticsServices")
    val logisticsServices: List<LogisticsServicesItem>? = null,

    @Json(name = "attrs")
    val attrs: List<AttrsItem>? = null,

    @Json(name = "collection")
    val collection: Boolean? = null,

    @Json(name = "collectionId")
    val collectionId: Int? = null,

    @Json(name = "startTime")
    val startTime: Long? = null,

    @Json(name = "endTime")
    val endTime: Long? = null,

    @Json(name = "buyLimitNum")
    val buyLimitNum: Int? = null,

    @Json(name = "min")
    val min: Int? = null,

    @Json(name = "discountDes")
    val discountDes: String? = null,

    @Json(name = "originalPrice")
    val originalPrice: String? = null,

    @Json(name = "discountMinPrice")
    val discountMinPrice: BigDecimal? = null,

    @Json(name = "flashSaleStockNum")
    val flashSaleStockNum: Int? = null,

    @Json(name = "flashSaleFullStockNum")
    val flashSaleFullStockNum: Int? = null,

    @Json(name = "flashSaleStockSoldNum")
    val flashSaleStockSoldNum: Int? = null,

    @Json(name = "buyNum")
    val buyNum: Int? = null,

    @Json(name = "groupSkuVos")
    val groupSkuVos: List<ProductSkusItem?>? = null,

    @Json(name = "videoUrls")
    val videoUrls: List<String>? = null,

    @Json(name = "coupons")
    val coupons: List<CouponsItem>? = null,

    @Json(name = "types")
    val types: Int? = 0,

    @Json(name = "typeValue")
    val typeValue: String? = ""
)
