/*
 * Response envelope pairing code, message and success flag with a list of GroupListData entries.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class GroupListVo(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "data") val data: List<GroupListData>? = null,
    @Json(name = "success") val success: Boolean? = null
)
