/*
 * Response envelope that pairs a status code, a success flag and a message with a list of
 * NoticeListData.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class NoticeListVo(
    @Json(name = "code")
    val code: Int ?= null,
    @Json(name = "data")
    val data: List<NoticeListData> ?= null,
    @Json(name = "success")
    val success: Boolean ?= null,
    @Json(name = "message")
    val message: String ?= null
)
