/*
 * Moshi-decoded parameter record: name, param and paramValue strings plus numeric id and key, all
 * defaulting to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ParameterMapData(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "param")
    val param: String? = null,
    @Json(name = "paramValue")
    val paramValue: String? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "key")
    val key: Int? = null
)
