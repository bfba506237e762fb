/*
 * Holds one order record read from JSON with Moshi as a single immutable data class, covering
 * prices, buyer and merchant ids, the receiver's address parts, logistics details, timestamps,
 * status codes and a nested list of order items.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

data class OrderListData(
    @Json(name = "orderId") val orderId: String? = null,

    @Json(name = "totalPrice") val totalPrice: BigDecimal? = null,

    @Json(name = "receiveArea") val receiveArea: String? = null,

    @Json(name = "type") val type: Int? = null,

    @Json(name = "buyerId") val buyerId: Int? = null,

    @Json(name = "createAt") val createAt: Long? = null,

    @Json(name = "merchantName") val merchantName: String? = null,

    @Json(name = "logisticsPrice") val logisticsPrice: BigDecimal? = null,

    @Json(name = "merchantDiscountPrice") val merchantDiscountPrice: BigDecimal? = null,

    @Json(name = "receiveName") val receiveName: String? = null,

    @Json(name = "merchantId") val merchantId: Int? = null,

    @Json(name = "payPrice") val payPrice: BigDecimal? = null,

    @Json(name = "platformDiscountPrice") val platformDiscountPrice: BigDecimal? = null,

    @Json(name = "logisticCode") val logisticCode: String? = null,

    @Json(name = "receivePhone") val receivePhone: String? = null,

    @Json(name = "quantity") val quantity: Int? = null,

    @Json(name = "logisticCompany") val logisticCompany: String? = null,

    @Json(name = "receiveAddress") val receiveAddress: String? = null,

    @Json(name = "signAt") val signAt: Long? = null,

    @Json(name = "closeAt") val closeAt: Long? = null,

    @Json(name = "receiveProvince") val receiveProvince: String? = null,

    @Json(name = "buyerMessage") val buyerMessage: String? = null,

    @Json(name = "receiveCity") val receiveCity: String? = null,

    @Json(name = "isRemind") val isRemind: Int? = null,

    @Json(name = "merchantAddress") val merchantAddress: String? = null,

    @Json(name = "lat") val lat: BigDecimal? = null,

    @Json(name = "lng") val lng: BigDecimal? = null,

    @Json(name = "payId") val payId: String? = null,

    @Json(name = "pointPrice") val pointPrice: BigDecimal? = null,

    @Json(name = "logisticsType") val logisticsType: Int? = null,

    @Json(name = "status") val status: Int? = null,

    @Json(name = "orderItems") val orderItems: List<OrderItemsItem>? = null
)
