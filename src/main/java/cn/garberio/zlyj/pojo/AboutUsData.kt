/*
 * Moshi-mapped title and content, each left null when its JSON key is absent.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class AboutUsData(

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "content")
    val content: String? = null

)
