package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Both lists are nullable, so callers must handle each.
 */
data class MyCouponData( @Json(name = "merchantCouponVo")
                val merchantCouponVo: List<MerchantCouponItem>? = null,
                         @Json(name = "platformCouponVo")
                val platformCouponVo: List<PlatCouponItem>? = null
)
