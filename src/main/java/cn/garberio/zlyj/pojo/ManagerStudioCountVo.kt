/*
 * Moshi reads a JSON response envelope into this class; every field defaults to null when its key
 * is missing.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ManagerStudioCountVo(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "data")
    val `data`: ManagerStudioCountData? = null,
    @Json(name = "message")
    val message: String? = null
)
