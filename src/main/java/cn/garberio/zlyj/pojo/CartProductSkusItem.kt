/*
 * Moshi-mapped SKU entry nested in CartProductItemsItem.productSkus; JSON keys that are absent
 * leave their fields null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class CartProductSkusItem(

	@Json(name="quantity")
	val quantity: Int? = null,

	@Json(name="skuId")
	val skuId: Int? = null,

	@Json(name="productAliasId")
	val productAliasId: String? = null
)
