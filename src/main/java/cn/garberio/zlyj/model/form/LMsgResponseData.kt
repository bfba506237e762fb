/*
 * Holds one message record that Moshi reads from JSON, with each property bound to the key named
 * in its @Json annotation.
 */
package cn.garberio.zlyj.model.form

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null instead of failing the parse.
 */
data class LMsgResponseData (
    @Json(name =  "msgRandomId" ) val msgRandomId :String? = null,
    @Json(name =  "auto" ) val auto :Int? = null,
    @Json(name =  "clientType" ) val clientType :Int? = null,
    @Json(name =  "tipType" ) val tipType :Int? = null,
    @Json(name =  "chatId" ) val chatId :Int? = null,
    @Json(name =  "merchantId" ) val merchantId :Int? = null,
    @Json(name =  "msgId" ) val msgId :Int? = null,
    @Json(name =  "sessionId" ) val sessionId :Int? = null,
    @Json(name =  "type" ) val type :Int? = null,
    @Json(name =  "body" ) val body: String? = null,
    @Json(name =  "fromId" ) val fromId :String? = null,
    @Json(name =  "sendTime" ) val sendTime :Long? = null
)
