/*
 * Uses the same seven-key JSON shape as LMsgBodyForm, except that body is read as an OrderMsgBody
 * object.
 */
package cn.garberio.zlyj.model.form

import cn.garberio.zlyj.pojo.OrderMsgBody

import com.squareup.moshi.Json

/**
 * The properties are mutable vars defaulting to null, so they can be filled in after construction.
 */
data class LMsgOrderBodyForm(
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
    var body: OrderMsgBody? = null,
    @Json(name = "fromId")
    var fromId: String? = null

)
