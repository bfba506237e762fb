/*
 * Response envelope shaped like AddCartVo, but its data field decodes as AddGroupData; all fields
 * default to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class AddGroupVo(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "data")
    val `data`: AddGroupData? = null,
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "message")
    val message: String? = null
)
