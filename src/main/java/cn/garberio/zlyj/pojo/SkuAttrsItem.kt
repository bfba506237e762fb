/*
 * Describes one SKU attribute as an attribute id and name, paired with a chosen value id and name.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class SkuAttrsItem(
    @Json(name = "attrId")
    val attrId: Int? = null,
    @Json(name = "attrValueId")
    val attrValueId: Int? = null,
    @Json(name = "attrName")
    val attrName: String? = null,
    @Json(name = "attrValueName")
    val attrValueName: String? = null
)
