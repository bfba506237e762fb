/*
 * Carries one review of an order item for Moshi, tied to it by orderId, orderItemId, skuId and
 * productAliasId.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Properties are var, so they can be set after construction, and imgUrl is a mutable list of
 * strings.
 */
data class CommentData(
    @Json(name = "imgUrl") var imgUrl: MutableList<String>? = null,
    @Json(name = "des") var des: String? = null,
    @Json(name = "orderId") var orderId: String? = null,
    @Json(name = "orderItemId") var orderItemId: String? = null,
    @Json(name = "anonymous") var anonymous: Boolean? = null,
    @Json(name = "skuScore") var skuScore: Int? = null,
    @Json(name = "skuId") var skuId: Int? = null,
    @Json(name = "productAliasId") var productAliasId: String? = null,
)
