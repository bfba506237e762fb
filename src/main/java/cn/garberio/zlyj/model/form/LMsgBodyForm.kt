/*
 * Describes a JSON object for Moshi, with each property bound to its wire key by @Json.
 */
package cn.garberio.zlyj.model.form

import com.squareup.moshi.Json

/**
 * All properties default to null, so keys absent from the JSON stay null.
 */
data class LMsgBodyForm(
    @Json(name = "toId")
    var toId: String? = null,
    @Json(name = "msgRandomId")
    var msgRandomId: String? = null,
    @Json(name = "clientType")
    var clientType: Int? = null,
    @Json(name = "chatId")
    var chatId: Int? = null,
    @Json(name = "type")
    var type: Int? = null,
    @Json(name = "body")
    var body: LMsgBody? = null,
    @Json(name = "fromId")
    var fromId: String? = null

)
