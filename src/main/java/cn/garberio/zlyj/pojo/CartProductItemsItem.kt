/*
 * Moshi-mapped cart group holding one merchant's SKU list, logistics type and coupon id; any field
 * may be missing and then stays null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class CartProductItemsItem(

	@Json(name="productSkus")
	val productSkus: List<CartProductSkusItem>? = null,

	@Json(name="merchantId")
	val merchantId: Int? = null,

	@Json(name="logisticsType")
	val logisticsType: String? = null,

	@Json(name="merchantUserCouponId")
	val merchantUserCouponId: Int? = null
)
