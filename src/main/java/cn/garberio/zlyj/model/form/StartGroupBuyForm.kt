/*
 * Holds the read-only, nullable fields for starting a group buy.
 */
package cn.garberio.zlyj.model.form

import com.squareup.moshi.Json

data class  StartGroupBuyForm (
@Json(name = "buyerMessage")
val buyerMessage: String? = null,
@Json(name = "payType")
val payType: Int? = null,
@Json(name = "quantity")
val quantity: Int? = null,
@Json(name = "merchantId")
val merchantId: Int? = null,
@Json(name = "discountId")
val discountId: Int? = null,
@Json(name = "logisticsType")
val logisticsType: Int? = null,
@Json(name = "addressId")
val addressId: Int? = null
)
