/*
 * Holds the request fields for starting a bargain, each nullable and serialized by Moshi under the
 * same JSON name.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class startBargainBody(
    @Json(name = "bargainProductId")
    val bargainProductId: Int? = null,
    @Json(name = "discountId")
    val discountId: String? = null,
    @Json(name = "quantity")
    val quantity: Int? = null,
    @Json(name = "skuId")
    val skuId: Int? = null,
    @Json(name = "userId")
    val userId: Int? = null
)
