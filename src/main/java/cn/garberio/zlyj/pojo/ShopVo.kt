/*
 * Envelope whose data is a single ShopData object; every field is nullable and defaults to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ShopVo(

    @Json(name = "code")
    val code: Int? = null,

    @Json(name = "data")
    val data: ShopData? = null,

    @Json(name = "success")
    val success: Boolean? = null,

    @Json(name = "message")
    val message: String? = null
)
