package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * A bargain product open for sign-up; showPriceStr may be a "low-high" range.
 */
data class BargainingProductData(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "productAliasId")
    val productAliasId: String? = null,
    @Json(name = "productImgUrl")
    val productImgUrl: String? = null,
    @Json(name = "bargainTitle")
    val bargainTitle: String? = null,
    @Json(name = "priceStr")
    val priceStr: String? = null,
    @Json(name = "showPriceStr")
    val showPriceStr: String? = null,
    @Json(name = "initialSales")
    val initialSales: Int? = null,
    @Json(name = "bargainStockNum")
    val bargainStockNum: Int? = null,
    @Json(name = "bargainStockSoldNum")
    val bargainStockSoldNum: Int? = null,
    @Json(name = "bargainFullStockNum")
    val bargainFullStockNum: Int? = null
)
