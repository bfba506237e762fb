package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * 商品解析，解析结果的data
 */
data class ProductParsingData(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "uid") val uid: Int? = null,
    @Json(name = "nickname") val nickname: String? = null,
    @Json(name = "avatar") val avatar: String? = null,
    @Json(name = "targetId") val targetId: String? = null,
    @Json(name = "targetTitle") val targetTitle: String? = null,
    @Json(name = "targetImg") val targetImg: String? = null,
    @Json(name = "merchantId") val merchantId: Int? = null,
    @Json(name = "productAliasId") val productAliasId: String? = null,
    @Json(name = "groupProductId") val groupProductId: Int? = null,
    @Json(name = "priority") var priority: Boolean = false,
    @Json(name = "price") val price: BigDecimal? = null,
    @Json(name = "type") val type: Int? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "str") val str: String? = null,
    @Json(name = "expireAt") val expireAt: Long? = null,
    @Json(name = "createAt") val createAt: Long? = null,
    @Json(name = "updateAt") val updateAt: Long? = null,
)
