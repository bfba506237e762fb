/*
 * Per-item checkout choice: the logistics type, and the merchant coupon to apply if there is one.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BuyProductItemsItem(

	@Json(name="logisticsType")
	val logisticsType: String? = null,

	@Json(name="merchantUserCouponId")
	val merchantUserCouponId: Int? = null
)
