/*
 * Moshi-mapped message body; JSON key session_id becomes sessionId, and missing keys stay null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class MsgArrivedBody(
    @Json(name = "msg")
    val msg: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "session_id")
    val sessionId: Int? = null,
    @Json(name = "event")
    val event: String? = null
)
