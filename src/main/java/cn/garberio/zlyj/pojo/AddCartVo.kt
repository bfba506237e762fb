/*
 * Moshi-mapped add-to-cart response envelope whose fields are all nullable and default to null
 * when absent.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class AddCartVo(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "data")
    val `data`: AddCartData? = null,
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "message")
    val message: String? = null
)
