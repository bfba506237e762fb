/*
 * Request body for an exchange, carrying order and item ids, quantity, reason, image list and
 * receiver contact and address. Each property maps to the JSON key given in its Moshi @Json
 * annotation.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so a caller can build the body from any subset
 * of named arguments.
 */
data class ExchangeBody(
    @Json(name="reason") val reason : String?=null,
    @Json(name="imgs") val imgs : List<String>?=null,
    @Json(name="receivePhone") val receivePhone : String?=null,
    @Json(name="receiveAddressId") val receiveAddressId : String?=null,
    @Json(name="quantity") val quantity : Int?=null,
    @Json(name="orderId") val orderId : String?=null,
    @Json(name="receiveAddress") val receiveAddress : String?=null,
    @Json(name="orderItemId") val orderItemId : String?=null,
    @Json(name="receiveArea") val receiveArea : String?=null,
    @Json(name="productRemark") val productRemark : String?=null,
    @Json(name="receiveProvince") val receiveProvince : String?=null,
    @Json(name="buyerMessage") val buyerMessage : String?=null,
    @Json(name="receiveName") val receiveName : String?=null,
    @Json(name="receiveCity") val receiveCity : String?=null,
    @Json(name="payId") val payId : String?=null
)
