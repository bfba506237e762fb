package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Envelope of the OSS upload token; data carries the STS credentials.
 */
data class AliOssVo(

    @Json(name = "code")
    val code: Int? = null,

    @Json(name = "data")
    val data: AliOssData? = null,

    @Json(name = "success")
    val success: Boolean? = null,

    @Json(name = "message")
    val message: String? = null
)
