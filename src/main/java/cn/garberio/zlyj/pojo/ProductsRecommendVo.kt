/*
 * Wraps a recommendation response: a status code, success flag and message around a list of
 * ProductsData plus its total count.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ProductsRecommendVo(

    @Json(name = "code") val code: Int? = null,

    @Json(name = "total") val total: Int? = null,

    @Json(name = "data") val data: List<ProductsData>? = null,

    @Json(name = "success") val success: Boolean? = null,

    @Json(name = "message") val message: String? = null
)
