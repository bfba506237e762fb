/*
 * Moshi-decoded response wrapper holding a code, success flag, message and a single
 * ProductParsingData payload.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ParsingCodePostVo(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "data")
    val data: ProductParsingData? = null,
    @Json(name = "message")
    val message: String? = null
)
