/*
 * Moshi maps each JSON key named in @Json to a property of this record; every property is nullable
 * with a null default, so absent keys decode to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Prices arrive only as strings (priceStr, showPriceStr), not numbers. productId is Long while id,
 * userId and merchantId are Int, so values beyond the Int range fit only in productId.
 */
data class FootPrintData(
    @Json(name = "productId")
    val productId: Long? = null,
    @Json(name = "isCollection")
    val isCollection: Boolean? = null,
    @Json(name = "updateAt")
    val updateAt: Long? = null,
    @Json(name = "userId")
    val userId: Int? = null,
    @Json(name = "createAt")
    val createAt: Long? = null,
    @Json(name = "cover")
    val cover: String? = null,
    @Json(name = "priceStr")
    val priceStr: String? = null,
    @Json(name = "deleted")
    val deleted: Boolean? = null,
    @Json(name = "showPriceStr")
    val showPriceStr: String? = null,
    @Json(name = "merchantId")
    val merchantId: Int? = null,
    @Json(name = "aliasId")
    val aliasId: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "id")
    val id: Int? = null
)
