/*
 * Describes one group-buy listing entry as Moshi reads it from JSON; every field is nullable, so
 * partial payloads still parse.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class JoinGroupListData (


	@Json(name = "buyNum") val buyNum: Int? = null,
	@Json(name = "productId") val productId: Int? = null,
	@Json(name = "effectiveTime") val effectiveTime: Int? = null,
	@Json(name = "groupTitle") val groupTitle: String? = null,
	@Json(name = "soldNumber") val soldNumber: Int? = 0,
	@Json(name = "priority") val priority: Boolean? = null,
	@Json(name = "needNumber") val needNumber: Int? = null,
	@Json(name = "groupProductJoinNumber") val groupProductJoinNumber: Int? = 0,
	@Json(name = "productName") val productName: String? = null,
	@Json(name = "productImgUrl") val productImgUrl: String? = null,
	@Json(name = "priceStr") val priceStr: String? = "",
	@Json(name = "merchantId") val merchantId: Int? = null,
	@Json(name = "groupPrice") val groupPrice: Double? = 0.0,
	@Json(name = "id") val id: Int? = null,
	@Json(name = "endTime") val endTime: Long? = null
)
