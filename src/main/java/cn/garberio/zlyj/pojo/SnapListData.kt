package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * 秒杀列表数据模型
 */

data class SnapListData(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "flashSaleTitle") val flashSaleTitle: String? = null,
    @Json(name = "priceStr") val priceStr: String? = null,
    @Json(name = "showPriceStr") val showPriceStr: String? = null,
    @Json(name = "originalPrice") val originalPrice: String? = null,
    @Json(name = "discountMinPrice") val discountMinPrice: BigDecimal? = null,
    @Json(name = "flashSaleStockNum") val flashSaleStockNum: Int? = null,
    @Json(name = "flashSaleStockSoldNum") var flashSaleStockSoldNum: Int? = null,
    @Json(name = "flashSaleFullStockNum") val flashSaleFullStockNum: Int? = null,
    @Json(name = "productAliasId") val productAliasId: String? = null,
    @Json(name = "productName") val productName: String? = null,
    @Json(name = "productImgUrl") val productImgUrl: String? = null,
    @Json(name = "merchantId") val merchantId: Int? = null,
    @Json(name = "startTime") val startTime: Long? = null,
    @Json(name = "endTime") val endTime: Long? = null,
    @Json(name = "soldNumber") val soldNumber: Int? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "countdownTime") val countdownTime: Long? = null
)
