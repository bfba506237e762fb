/*
 * Models one text chat message for Moshi JSON mapping, carrying sender and receiver ids, chat,
 * merchant and session numbers, a nested body, a type and a send time.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Every property is a nullable var that defaults to null, so an instance can be built empty and
 * filled in later.
 */
data class MsgTextVo(
        @Json(name = "toId")
        var toId: String? = null,
        @Json(name = "msgRandomId")
        var msgRandomId: String? = null,
        @Json(name = "clientType")
        var clientType: Int? = null,
        @Json(name = "chatId")
        var chatId: Int? = null,
        @Json(name = "merchantId")
        var merchantId: Int? = null,
        @Json(name = "sessionId")
        var sessionId: Int? = null,
        @Json(name = "body")
        var body: MsgTextBody? = null,
        @Json(name = "type")
        var type: Int? = null,
        @Json(name = "fromId")
        var fromId: String? = null,
        @Json(name = "sendTime")
        var sendTime: Long? = null)
