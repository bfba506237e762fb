/*
 * Records the discounts applied to an order, order item and payment, with the platform and
 * merchant coupons and amounts kept apart, plus timestamps and a deleted flag.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

@Parcelize
data class CouponDto(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "orderItemId") val orderItemId: String? = null,
    @Json(name = "payId") val payId: String? = null,
    @Json(name = "platformUserCouponId") val platformUserCouponId: Int? = null,
    @Json(name = "platformDiscountPrice") val platformDiscountPrice: BigDecimal? = null,
    @Json(name = "merchantUserCouponId") val merchantUserCouponId: Int? = null,
    @Json(name = "merchantDiscountPrice") val merchantDiscountPrice: BigDecimal? = null,
    @Json(name = "updateAt") val updateAt: Long? = null,
    @Json(name = "createAt") val createAt: Long? = null,
    @Json(name = "deleted") val deleted: Boolean? = null
) : Parcelable
