/*
 * Moshi maps each property to the JSON key named in its annotation, holding the details for
 * updating an exchange: reason, images, quantity, remark, buyer message and a receiving contact
 * and address.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Every property defaults to null, so any subset may be set; unlike the refund body, imgs may hold
 * null entries.
 */
data class UpdateExchangeBody (
    @Json(name = "reason") val reason: String? = null,
    @Json(name = "imgs") val imgs: List<String?>? = null,
    @Json(name = "receivePhone") val receivePhone: String? = null,
    @Json(name = "receiveAddressId") val receiveAddressId: String? = null,
    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "receiveAddress") val receiveAddress: String? = null,
    @Json(name = "receiveArea") val receiveArea: String? = null,
    @Json(name = "productRemark") val productRemark: String? = null,
    @Json(name = "receiveProvince") val receiveProvince: String? = null,
    @Json(name = "exchangeId") val exchangeId: Long? = null,
    @Json(name = "buyerMessage") val buyerMessage: String? = null,
    @Json(name = "receiveName") val receiveName: String? = null,
    @Json(name = "receiveCity") val receiveCity: String? = null
)
