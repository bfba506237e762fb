package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Generic reply; data is plain text, e.g. an Alipay order string or the WeChat pay JSON.
 */
data class PostVo(

    @Json(name = "code")
    val code: Int? = null,

    @Json(name = "data")
    val data: String? = null,

    @Json(name = "success")
    val success: Boolean? = null,

    @Json(name = "message")
    val message: String? = null
)
