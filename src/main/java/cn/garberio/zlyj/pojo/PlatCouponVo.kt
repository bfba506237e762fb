/*
 * Envelope whose data is a nullable list of PlatCouponData, alongside nullable code, success and
 * message fields.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class PlatCouponVo(

    @Json(name = "code")
    val code: Int? = null,

    @Json(name = "data")
    val data: List<PlatCouponData>? = null,

    @Json(name = "success")
    val success: Boolean? = null,

    @Json(name = "message")
    val message: String? = null
)
