/*
 * Wraps the reviews response, carrying code, success and message around one ProductsReviewsData
 * payload rather than a list.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ProductsReviewsVo(

    @Json(name = "code") val code: Int? = null,

    @Json(name = "data") val data: ProductsReviewsData? = null,

    @Json(name = "success") val success: Boolean? = null,

    @Json(name = "message") val message: String? = null
)
