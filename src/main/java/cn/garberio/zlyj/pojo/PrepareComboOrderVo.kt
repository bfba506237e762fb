/*
 * Moshi-mapped response envelope for combo order preparation, wrapping PrepareComboOrderData with
 * code, success flag and message.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class PrepareComboOrderVo(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "data")
    val data: PrepareComboOrderData? = null,
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "message")
    val message: String? = null
)
