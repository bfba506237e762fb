/*
 * Describes one product entry as Moshi reads it from JSON, with each property bound to the key
 * named in its @Json annotation. Every property is nullable, so callers must handle absent or null
 * keys, and tages nests a list of TagesItem records decoded the same way.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Defaults fill any key missing from the JSON: most properties fall back to null, but types falls
 * back to 0 and typeValue to an empty string, so those two come out non-null when their key is
 * absent.
 */
data class VirtualProductData(
    @Json(name = "updateAt") val updateAt: Long? = null,
    @Json(name = "createAt") val createAt: Long? = null,
    @Json(name = "cover") val cover: String? = null,
    @Json(name = "videoUrl") val videoUrl: String? = null,
    @Json(name = "showPriceStr") val showPriceStr: String? = null,
    @Json(name = "merchantId") val merchantId: Int? = null,
    @Json(name = "tages") val tages: List<TagesItem>? = null,
    @Json(name = "alias") val alias: String? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "topping") val topping: Boolean? = null,
    @Json(name = "brandName") val brandName: String? = null,
    @Json(name = "paramterMap") val paramterMap: String? = null,
    @Json(name = "soldNumber") val soldNumber: Int? = null,
    @Json(name = "sellingPoint") val sellingPoint: String? = null,
    @Json(name = "sort") val sort: Int? = null,
    @Json(name = "imgUrl") val imgUrl: String? = null,
    @Json(name = "priceStr") val priceStr: String? = null,
    @Json(name = "unit") val unit: String? = null,
    @Json(name = "deleted") val deleted: Boolean? = null,
    @Json(name = "brandId") val brandId: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "categoryStr") val categoryStr: String? = null,
    @Json(name = "logisticsType") val logisticsType: Int? = null,
    @Json(name = "categoryId") val categoryId: Int? = null,
    @Json(name = "desc") val desc: String? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "types") val types: Int? = 0,
    @Json(name = "typeValue") val typeValue: String? = ""
)
