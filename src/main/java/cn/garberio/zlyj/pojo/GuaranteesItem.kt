/*
 * One guarantee entry with a title, a short tag and a description.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class GuaranteesItem(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "tag")
    val tag: String? = null,
    @Json(name = "desc")
    val desc: String? = null
)
