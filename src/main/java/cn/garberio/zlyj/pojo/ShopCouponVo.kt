/*
 * Wraps a coupon-list response, pairing code, success and message with a nullable ShopCouponData
 * list.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ShopCouponVo(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "data") val data: List<ShopCouponData>? = null,
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "message") val message: String? = null
) {
}
