/*
 * Carries an item's quantity, price, SKU, product and merchant details as JSON fields named by the
 * Moshi annotations.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Every field defaults to null, so AddCartBody() with no arguments is valid.
 */
data class AddCartBody(

    @Json(name = "quantity")
    val quantity: Int? = null,

    @Json(name = "productCover")
    val productCover: String? = null,

    @Json(name = "merchantId")
    val merchantId: Int? = null,

    @Json(name = "aliasId")
    val aliasId: String? = null,

    @Json(name = "price")
    val price: Double? = null,

    @Json(name = "skuAttrsNames")
    val skuAttrsNames: String? = null,

    @Json(name = "productName")
    val productName: String? = null,

    @Json(name = "skuId")
    val skuId: Int? = null,

    @Json(name = "merchantName")
    val merchantName: String? = null
)
