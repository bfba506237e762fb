/*
 * One selectable value of a SKU attribute: its id and display name.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class AttrValuesItem(
    @Json(name = "attrValueId")
    val attrValueId: Int? = null,
    @Json(name = "attrValueName")
    val attrValueName: String? = null
)
