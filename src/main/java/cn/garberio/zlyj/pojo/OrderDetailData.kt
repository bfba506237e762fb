/*
 * Holds one order's detail as Moshi reads it from JSON: its item list, price breakdown, shipping
 * and recipient details, and lifecycle timestamps. It has no logic of its own. OrderDetailVo
 * carries it in its data field. Each @Json name is the same as its property name.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves null
 * rather than failing. Callers must null-check each field. payPrice and pointPrice are BigDecimal
 * while the other prices are Double, so arithmetic that mixes them needs a conversion.
 */
data class OrderDetailData (

    @Json(name = "orders") val orders: List<OrdersDetailOrders>? = null,
    @Json(name = "payId") val payId: String? = null,
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "platformDiscountPrice") val platformDiscountPrice: Double? = null,
    @Json(name = "merchantDiscountPrice") val merchantDiscountPrice: Double? = null,
    @Json(name = "totalPrice") val totalPrice: Double? = null,
    @Json(name = "payPrice") val payPrice: BigDecimal? = null,
    @Json(name = "pointPrice") val pointPrice: BigDecimal? = null,
    @Json(name = "logisticsPrice") val logisticsPrice: Double? = null,
    @Json(name = "logisticCode") val logisticCode: String? = null,
    @Json(name = "logisticCompany") val logisticCompany: String? = null,
    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "receiveName") val receiveName: String? = null,
    @Json(name = "receivePhone") val receivePhone: String? = null,
    @Json(name = "receiveAddressId") val receiveAddressId: Int? = null,
    @Json(name = "receiveCity") val receiveCity: String? = null,
    @Json(name = "receiveArea") val receiveArea: String? = null,
    @Json(name = "receiveAddress") val receiveAddress: String? = null,
    @Json(name = "createAt") val createAt: Long? = null,
    @Json(name = "payAt") val payAt: Long? = null,
    @Json(name = "consignAt") val consignAt: Long? = null,
    @Json(name = "signAt") val signAt: Long? = null,
    @Json(name = "receiveProvince") val receiveProvince: String? = null

)
