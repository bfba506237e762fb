/*
 * Holds one order from an order-detail response, mapped by Moshi: payment, points, logistics and
 * adjustment amounts, status codes, the merchant's address and coordinates, and the nested line
 * items. Every property is nullable and defaults to null, so any of them may be missing.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

data class OrdersDetailOrders(
        @Json(name = "orderId")
        val orderId: String? = null,
        @Json(name = "payId")
        val payId: String? = null,
        @Json(name = "merchantId")
        val merchantId: Int? = null,
        @Json(name = "merchantName")
        val merchantName: String? = null,
        @Json(name = "type")
        val type: Int? = null,
        @Json(name = "payPrice")
        val payPrice: BigDecimal? = null,
        @Json(name = "pointPrice")
        val pointPrice: BigDecimal? = null,
        @Json(name = "logisticsPrice")
        val logisticsPrice: BigDecimal? = null,
        @Json(name = "adjustPrice")
        val adjustPrice: BigDecimal? = null,
        @Json(name = "platformDiscountPrice")
        val platformDiscountPrice: Double? = null,
        @Json(name = "merchantDiscountPrice")
        val merchantDiscountPrice: Double? = null,
        @Json(name = "status")
        val status: Int? = null,
        @Json(name = "logisticsType")
        val logisticsType: Int? = null,
        @Json(name = "merchantProvince")
        val merchantProvince: String? = null,
        @Json(name = "merchantCity")
        val merchantCity: String? = null,
        @Json(name = "merchantArea")
        val merchantArea: String? = null,
        @Json(name = "merchantAddress")
        val merchantAddress: String? = null,
        @Json(name = "lat")
        val lat: BigDecimal? = null,
        @Json(name = "lng")
        val lng: BigDecimal? = null,
        @Json(name = "orderItems")
        val orderItems: List<OrderDetailItems>? = null,
)
