/*
 * Pairs a category name with its id, both null when the JSON omits them.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class CateData(
    @Json(name = "name") val name: String? = null,
    @Json(name = "id") val id: Int? = null
)
