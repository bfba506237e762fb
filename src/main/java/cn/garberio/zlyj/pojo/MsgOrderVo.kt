/*
 * Moshi-mapped message envelope whose body is an order payload; each nullable property defaults to
 * null, so a key missing from the JSON leaves it null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Same keys as MsgProductVo; only the body type differs.
 */
data class MsgOrderVo(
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
    var body: MsgOrderBody? = null,
    @Json(name = "type")
    var type: Int? = null,
    @Json(name = "fromId")
    var fromId: String? = null,
    @Json(name = "sendTime")
    var sendTime: Long? = null
)
