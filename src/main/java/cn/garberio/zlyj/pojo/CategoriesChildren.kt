/*
 * Child category node decoded by Moshi, with a nested grandChildren list; every field defaults to
 * null when its key is missing.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class CategoriesChildren(
    @Json(name = "imgUrl") val imgUrl: String? = null,
    @Json(name = "grandChildren") val grandChildren: List<CategoriesGrandChildren>? = null,
    @Json(name = "level") val level: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "pid") val pid: Int? = null,
    @Json(name = "id") val id: Int? = null
)
