/*
 * Holds one product detail record decoded from JSON with Moshi, where each @Json name matches its
 * property name. Every property is nullable and defaults to null, so a key missing from the JSON
 * leaves its property null instead of failing, and any reader must null-check each value.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * The type is declared with non-null elements in most lists, but groupSkuVos and coupons also
 * allow null entries. productSkus and groupSkuVos share ProductSkusItem as their element type.
 * paramterMap is typed as a plain String rather than a map.
 */
data class GroupProductDetailData(
    @Json(name = "productId") val productId: Long? = null,
    @Json(name = "aliasId") val aliasId: String? = null,
    @Json(name = "productType") val productType: Int? = null,
    @Json(name = "merchantId") val merchantId: Int? = null,
    @Json(name = "bannerUrls") val bannerUrls: List<String>? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "cover") val cover: String? = null,
    @Json(name = "priceStr") val priceStr: String? = null,
    @Json(name = "showPriceStr") val showPriceStr: String? = null,
    @Json(name = "soldNumber") val soldNumber: Int? = null,
    @Json(name = "paramterMap") val paramterMap: String? = null,
    @Json(name = "desc") val desc: String? = null,
    @Json(name = "productSkus") val productSkus: List<ProductSkusItem>? = null,
    @Json(name = "guarantees") val guarantees: List<GuaranteesItem>? = null,
    @Json(name = "logisticsServices") val logisticsServices: List<LogisticsServicesItem>? = null,
    @Json(name = "attrs") val attrs: List<AttrsItem>? = null,
    @Json(name = "collection") val collection: Boolean? = null,
    @Json(name = "collectionId") val collectionId: Int? = null,
    @Json(name = "startTime") val startTime: Long? = null,
    @Json(name = "endTime") val endTime: Long? = null,
    @Json(name = "buyLimitNum") val buyLimitNum: Int? = null,
    @Json(name = "groupUserJoinList") val groupUserJoinList: List<GroupUserJoinItem>? = null,
    @Json(name = "merchantName") val merchantName: String? = null,
    @Json(name = "isSelfLifting") val isSelfLifting: Boolean? = null,
    @Json(name = "buyNum") val buyNum: Int? = null,
    @Json(name = "groupSkuVos") val groupSkuVos: List<ProductSkusItem?>? = null,
    @Json(name = "videoUrls") val videoUrls: List<String>? = null,
    @Json(name = "coupons") val coupons: List<CouponsItem?>? = null
)
