package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * 拼团返回的数据
 */
data class GroupSuccessVo(
    @Json(name = "code")
    val code: Int?=null,
    @Json(name = "data")
    val data: GroupSuccessData? = null,

    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "message")
    val message: String? = null
) {
}
