/*
 * Coupon usage on an order, read from JSON through Moshi, linking an order, its item and its
 * payment to a platform coupon and a merchant coupon, each with its own discount amount.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * BigDecimal keeps the two discount amounts as exact decimals, and every field defaults to null.
 */
data class OrderCouponDto(
    @Json(name = "id")
    val id: Int ?= null,
    @Json(name = "orderId")
    val orderId: String ?= null,
    @Json(name = "orderItemId")
    val orderItemId: String ?= null,
    @Json(name = "payId")
    val payId: String ?= null,
    @Json(name = "platformUserCouponId")
    val platformUserCouponId: Int ?= null,
    @Json(name = "platformDiscountPrice")
    val platformDiscountPrice: BigDecimal ?= null,
    @Json(name = "merchantUserCouponId")
    val merchantUserCouponId: Int ?= null,
    @Json(name = "merchantDiscountPrice")
    val merchantDiscountPrice: BigDecimal ?= null,
    @Json(name = "createAt")
    val createAt: Long ?= null,
    @Json(name = "updateAt")
    val updateAt: Long ?= null,
    @Json(name = "deleted")
    val deleted: Boolean ?= null
)
