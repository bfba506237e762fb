/*
 * Carries one bargain record as Moshi maps it from JSON, with each key bound through @Json to the
 * property of the same name. Every property is nullable and defaults to null, so a key missing
 * from the payload leaves null rather than failing. Prices come in two types: originalPrice and
 * productPrice are strings, while bargainPrice and bargainMinPrice are doubles.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BargainData(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "bargainTitle")
    val bargainTitle: String? = null,
    @Json(name = "originalPrice")
    val originalPrice: String? = null,
    @Json(name = "bargainPrice")
    val bargainPrice: Double? = null,
    @Json(name = "free")
    val free: Boolean? = null,
    @Json(name = "bargainStockNum")
    val bargainStockNum: Int? = null,
    @Json(name = "bargainFullStockNum")
    val bargainFullStockNum: Int? = null,
    @Json(name = "bargainStockSoldNum")
    val bargainStockSoldNum: Int? = null,
    @Json(name = "productAliasId")
    val productAliasId: String? = null,
    @Json(name = "productImgUrl")
    val productImgUrl: String? = null,
    @Json(name = "merchantId")
    val merchantId: Int? = null,
    @Json(name = "startTime")
    val startTime: Long? = null,
    @Json(name = "endTime")
    val endTime: Long? = null,
    @Json(name = "productId")
    val productId: Int? = null,
    @Json(name = "payOrderNum")
    val payOrderNum: Int? = null,
    @Json(name = "bargainBuyNum")
    val bargainBuyNum: Int? = null,
    @Json(name = "updateAt")
    val updateAt: Long? = null,
    @Json(name = "bargainMinPrice")
    val bargainMinPrice: Double? = null,
    @Json(name = "sort")
    val sort: Int? = null,
    @Json(name = "payPeopleNum")
    val payPeopleNum: Int? = null,
    @Json(name = "productName")
    val productName: String? = null,
    @Json(name = "createAt")
    val createAt: Long? = null,
    @Json(name = "limitTime")
    val limitTime: Int? = null,
    @Json(name = "bargainMaxNum")
    val bargainMaxNum: Int? = null,
    @Json(name = "aliasId")
    val aliasId: String? = null,
    @Json(name = "bargainTotalStockNum")
    val bargainTotalStockNum: Int? = null,
    @Json(name = "productPrice")
    val productPrice: String? = null,
    @Json(name = "status")
    val status: Int? = null
)
