/*
 * Holds one coupon offer read from JSON: a fullMoney threshold with its reduceMoney, two pairs of
 * start and end times, a type, ids and an isGet flag.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * isGet is the only var, so it can change after parsing while all other fields stay fixed.
 */
data class CouponsItem(

	@Json(name="effectiveStartTime")
	val effectiveStartTime: Long? = null,

	@Json(name="isGet")
	var isGet: Boolean? = null,

	@Json(name="reduceMoney")
	val reduceMoney: BigDecimal? = null,

	@Json(name="effectiveEndTime")
	val effectiveEndTime: Long? = null,

	@Json(name="fullMoney")
	val fullMoney: BigDecimal? = null,

	@Json(name="startTime")
	val startTime: Long? = null,

	@Json(name="userCouponId")
	val userCouponId: Int? = null,

	@Json(name="endTime")
	val endTime: Long? = null,

	@Json(name="title")
	val title: String? = null,

	@Json(name="type")
	val type: Int? = null,

	@Json(name="couponId")
	val couponId: Int? = null
)
