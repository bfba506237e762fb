/*
 * One entry of a cart order request: a skuId and productAliasId with a quantity.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class PrepareCartSkuItems(
    @Json(name = "quantity")
    val quantity: Int? = null,
    @Json(name = "skuId")
    val skuId: Int? = null,
    @Json(name = "productAliasId")
    val productAliasId: String? = null
)
