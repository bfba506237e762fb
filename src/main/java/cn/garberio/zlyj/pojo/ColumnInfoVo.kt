/*
 * Moshi-mapped envelope whose data key holds a list of ColumnBean beside total, code and success
 * values.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ColumnInfoVo(
    @Json(name = "total")
    val total: Int? = null,
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "data")
    val data: List<ColumnBean>? = null,
    @Json(name = "success")
    val success: Boolean? = null
)
