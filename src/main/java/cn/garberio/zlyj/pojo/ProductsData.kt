/*
 * Maps one product summary from JSON via Moshi, with prices already given as strings rather than
 * numbers.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * All fields are nullable with null defaults, and tags holds a list of TagesItem entries.
 */
data class ProductsData(

    @Json(name = "cover") val cover: String? = null,

    @Json(name = "priceStr") val priceStr: String? = null,

    @Json(name = "payersNumber") val payersNumber: Int? = null,

    @Json(name = "showPriceStr") val showPriceStr: String? = null,

    @Json(name = "merchantId") val merchantId: Int? = null,

    @Json(name = "aliasId") val aliasId: String? = null,

    @Json(name = "name") val name: String? = null,

    @Json(name = "tags") val tags: List<TagesItem>? = null
)
