package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * One FAQ entry; answer is HTML markup.
 */
data class FaqData(
    @Json(name = "question")
    val question: String? = null,
    @Json(name = "answer")
    val answer: String? = null
)
