/*
 * Holds the same item fields as AddCartBody plus uid, id and status, all nullable and read by
 * Moshi from matching JSON keys.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * With no required constructor arguments, AddCartData() builds an all-null instance, and Moshi
 * fills only the keys present in the JSON.
 */
data class AddCartData(

    @Json(name = "uid")
    val uid: Int? = null,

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

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "skuAttrsNames")
    val skuAttrsNames: String? = null,

    @Json(name = "productName")
    val productName: String? = null,

    @Json(name = "skuId")
    val skuId: Int? = null,

    @Json(name = "merchantName")
    val merchantName: String? = null,

    @Json(name = "status")
    val status: Int? = null
)
