/*
 * Moshi-mapped envelope for an arrived message, nesting a MsgArrivedBody under body; every field
 * defaults to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Only clientType and msgRandomId are var, so they alone can be reassigned after parsing.
 */
data class MsgArrivedVo(
    @Json(name = "chatId") val chatId: Int? = null,
    @Json(name = "body") val body: MsgArrivedBody? = null,
    @Json(name = "type") val type: Int? = null,
    @Json(name = "fromId") val fromId: String? = null,
    @Json(name = "toId") val toId: String? = null,
    @Json(name = "sessionId") val sessionId: Int? = null,
    @Json(name = "merchantId") val merchantId: Int? = null,
    @Json(name = "clientType") var clientType: Int? = null,
    @Json(name = "sendTime") val sendTime: Long? = null,
    @Json(name = "msgRandomId") var msgRandomId: String? = null,
)
