/*
 * Moshi-mapped order preparation body holding SKU items, a user id, a merchant id and integer type
 * codes, all nullable with null defaults.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class PrepareOrderBody(
	@Json(name = "skuItems")
	val skuItems: List<PrepareSkuItems>? = null,
	@Json(name = "uid")
	val uid: Int? = null,
	@Json(name = "merchantId")
	val merchantId: Int? = null,
	@Json(name = "type")
	val type: Int? = null,
	@Json(name = "logisticsType")
	val logisticsType: Int? = null
)
