/*
 * Moshi-mapped body holding an optional message and URL.
 */
package cn.garberio.zlyj.model.form

import com.squareup.moshi.Json

/**
 * Both fields default to null, so no-argument construction works.
 */
data class LMsgBody(
    @Json(name = "msg")
    var msg:String?=null,
    @Json(name = "url")
    var url:String?=null,

)
