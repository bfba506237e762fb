package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * A product tag chip; color is a "#RRGGBB" string.
 */
data class TagesItem(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "color")
    val color: String? = null
)
