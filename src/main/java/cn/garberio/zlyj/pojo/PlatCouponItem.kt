package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * A platform coupon held by the user; fullMoney is the spending threshold, reduceMoney the discount.
 */
data class PlatCouponItem(

	@Json(name = "userCouponId")
	val userCouponId: Int? = null,

	@Json(name = "title")
	val title: String? = null,

	@Json(name = "type")
	val type: Int? = null,

	@Json(name = "isLimit")
	val isLimit: Int? = null,

	@Json(name = "fullMoney")
	val fullMoney: BigDecimal? = null,

	@Json(name = "reduceMoney")
	val reduceMoney: BigDecimal? = null,

	@Json(name = "effectiveStartTime")
	val effectiveStartTime: Long? = null,

	@Json(name = "effectiveEndTime")
	val effectiveEndTime: Long? = null,

	@Json(name = "status")
	val status: Int? = null
)
