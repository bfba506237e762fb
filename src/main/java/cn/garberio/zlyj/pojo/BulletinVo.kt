/*
 * Response envelope listing bulletins, each with HTML content and an update time.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BulletinVo(

    @Json(name = "code")
    val code: Int? = null,

    @Json(name = "data")
    val data: List<BulletinData>? = null,

    @Json(name = "success")
    val success: Boolean? = null,

    @Json(name = "message")
    val message: String? = null
)
