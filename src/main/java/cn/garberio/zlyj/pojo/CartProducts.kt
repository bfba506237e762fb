/*
 * Holds one cart line item decoded by Moshi, each @Json field mapped to the named key, nullable
 * and defaulting to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class CartProducts(
    var isSelect: Boolean = false,
    @Json(name = "uid") val uid: Int? = null,
    @Json(name = "quantity") var quantity: Int? = null,
    @Json(name = "productCover") val productCover: String? = null,
    @Json(name = "aliasId") val aliasId: String? = null,
    @Json(name = "price") val price: Double? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "skuAttrsNames") val skuAttrsNames: String? = null,
    @Json(name = "productName") val productName: String? = null,
    @Json(name = "skuId") val skuId: Int? = null,
    @Json(name = "status") var status: Int? = null,
    @Json(name = "productId") val productId: Long? = null,
    @Json(name = "stockQuantity") val stockQuantity: Int? = null
)
