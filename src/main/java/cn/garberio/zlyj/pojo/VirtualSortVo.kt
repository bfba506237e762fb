package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Envelope of the virtual channel list; total is the channel count reported by the server.
 */
data class VirtualSortVo(

    @Json(name = "code")
    val code: Int? = null,

    @Json(name = "data")
    val data: List<VirtualSortData>? = null,

    @Json(name = "total")
    val total: Int? = null,

    @Json(name = "success")
    val success: Boolean? = null,

    @Json(name = "message")
    val message: String? = null
)
