/*
 * Moshi-mapped text body; the order property reads the JSON key items as a String.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class MsgTextBody(
    @Json(name = "msg")
    var msg: String? = null,
    @Json(name = "url")
    var url: String? = null,
    @Json(name = "items")
    var order: String? = null
)
