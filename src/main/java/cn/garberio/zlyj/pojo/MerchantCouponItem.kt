package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

// 优惠券列表
data class MerchantCouponItem(

    @Json(name = "effectiveEndTime")
	val effectiveEndTime: Long? = null,

    @Json(name = "userCouponId")
	val userCouponId: Int? = null,

    @Json(name = "couponId")
	val couponId: Int? = null,

    @Json(name = "title")
	val title: String? = null,

    @Json(name = "type")
	val type: Int? = null,

    @Json(name = "userId")
	val userId: Int? = null,

    @Json(name = "effectiveStartTime")
	val effectiveStartTime: Long? = null,

    @Json(name = "reduceMoney")
	val reduceMoney: BigDecimal? = null,

	@Json(name = "merchantId")
	val merchantId: Int? = null,

	@Json(name = "fullMoney")
	val fullMoney: BigDecimal? = null,

	@Json(name = "productAliasId")
	val productAliasId: Int? = null,

	@Json(name = "canUsed")
	val canUsed: Boolean? = null,

	@Json(name = "status")
	val status: Int? = -1
)
