package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * 订单SKU信息类
 */
data class PrepareSkuItems
    (
    @Json(name = "quantity") var quantity: Int? = null,
    @Json(name = "skuId") var skuId: Int? = null,
    @Json(name = "productAliasId") val productAliasId: String? = null
            )
