/*
 * Moshi-mapped category record whose children list holds CategoriesChildren entries; every field
 * is nullable and defaults to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class CategoriesData(
        @Json(name = "imgUrl") val imgUrl: String? = null,
        @Json(name = "level") val level: Int? = null,
        @Json(name = "children") val children: List<CategoriesChildren>? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "pid") val pid: Int? = null,
        @Json(name = "id") val id: Int? = null
)
