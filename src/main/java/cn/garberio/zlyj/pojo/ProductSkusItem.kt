/*
 * Holds one SKU of a product as decoded from JSON by Moshi; each @Json field is nullable and
 * defaults to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ProductSkusItem(

    @Json(name = "imgUrl") val imgUrl: String? = null,
    @Json(name = "showPrice") val showPrice: Double? = null,
    @Json(name = "price") val price: Double? = null,
    @Json(name = "stockQuantity") val stockQuantity: Int? = null,
    @Json(name = "skuAttrs") val skuAttrs: List<SkuAttrsItem>? = null,
    @Json(name = "soldNumber") val soldNumber: Int? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "discountId") val discountId: Int? = null,
    @Json(name = "groupPrice") val groupPrice: Double? = null,
    val isSelect: Boolean = false
)
