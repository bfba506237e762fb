/*
 * One FAQ list entry holding just its id and question text.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class FaqsData(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "question")
    val question: String? = null
)
