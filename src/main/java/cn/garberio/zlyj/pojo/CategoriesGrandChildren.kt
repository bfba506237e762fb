/*
 * Moshi-mapped category record with the same keys as CategoriesData except children, so it carries
 * no nested list.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class CategoriesGrandChildren(
        @Json(name = "imgUrl") val imgUrl: String? = null,
        @Json(name = "level") val level: Int? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "pid") val pid: Int? = null,
        @Json(name = "id") val id: Int? = null
)
