/*
 * Moshi-decoded envelope holding a FestivalCouponData list with code, success and message, all
 * nullable.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class FestivalCouponVo(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "data")
    val `data`: List<FestivalCouponData>? = null,
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "message")
    val message: String? = null
)
