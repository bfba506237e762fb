/*
 * Moshi response envelope: code, success, message and a CartData list, each null if its key is
 * absent.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class CartVo(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "data") val `data`: List<CartData>? = null,
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "message") val message: String? = null
)
