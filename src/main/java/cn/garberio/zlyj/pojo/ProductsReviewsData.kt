/*
 * Pairs a ReviewCount summary with a list of individual product reviews, both nullable.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ProductsReviewsData(

    @Json(name = "reviewCount") val reviewCount: ReviewCount? = null,

    @Json(name = "productReviews") val productReviews: List<ProductReviewsItem>? = null
)
