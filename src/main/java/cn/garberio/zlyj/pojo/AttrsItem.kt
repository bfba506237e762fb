package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * One SKU attribute (e.g. colour) with its selectable values.
 */
data class AttrsItem(
    @Json(name = "attrName")
    val attrName: String? = null,
    @Json(name = "attrValues")
    val attrValues: List<AttrValuesItem>? = null
)
