/*
 * Holds one product's group-buy detail as read from JSON, and Moshi's @Json annotations bind each
 * key to the property of the same name. The nested list types (SKUs, logistics services,
 * guarantees, joined users, attrs) are separate item classes, and banner URLs stay plain strings.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Every property is nullable, so a JSON null or an absent key can be held without failing
 * construction. storeNumber and buyLimitNum default to 0 and all others default to null, so
 * callers must null-check before using prices, ids or lists. endTime and productId are Long while
 * the other counts and ids are Int.
 */
data class JoinGroupGoodsDetailData(

	@Json(name = "storeNumber")
	val storeNumber: Int? = 0,

	@Json(name = "buyLimitNum")
	val buyLimitNum: Int? = 0,

	@Json(name = "effectiveTime")
	val effectiveTime: Int? = null,

	@Json(name = "groupTitle")
	val groupTitle: String? = null,

	@Json(name = "cover")
	val cover: String? = null,

	@Json(name = "productSkus")
	val productSkus: List<ProductSkusItem>? = null,

	@Json(name = "min")
	val min: Int? = null,

	@Json(name = "showPriceStr")
	val showPriceStr: String? = null,

	@Json(name = "merchantId")
	val merchantId: Int? = null,

	@Json(name = "logisticsServices")
	val logisticsServices: List<LogisticsServicesItem>? = null,

	@Json(name = "groupPrice")
	val groupPrice: Double? = null,

	@Json(name = "guarantees")
	val guarantees: List<GuaranteesItem>? = null,

	@Json(name = "collectionId")
	val collectionId: Int? = null,

	@Json(name = "productType")
	val productType: Int? = null,

	@Json(name = "paramterMap")
	val paramterMap: String? = null,

	@Json(name = "productId")
	val productId: Long? = null,

	@Json(name = "groupUserJoinList")
	val groupUserJoinList: List<GroupUserJoinListItem>? = null,

	@Json(name = "soldNumber")
	val soldNumber: Int? = null,

	@Json(name = "groupProductId")
	val groupProductId: Int? = null,

	@Json(name = "collection")
	val collection: Boolean? = null,

	@Json(name = "priority")
	val priority: Boolean? = null,

	@Json(name = "needNumber")
	val needNumber: Int? = null,

	@Json(name = "attrs")
	val attrs: List<AttrsItem>? = null,

	@Json(name = "priceStr")
	val priceStr: String? = null,

	@Json(name = "groupingNum")
	val groupingNum: Int? = null,

	@Json(name = "bannerUrls")
	val bannerUrls: List<String>? = null,

	@Json(name = "aliasId")
	val aliasId: String? = null,

	@Json(name = "name")
	val name: String? = null,

	@Json(name = "endTime")
	val endTime: Long? = null,

	@Json(name = "desc")
	val desc: String? = null
)
