/*
 * Uses the same seven-key JSON shape as LMsgBodyForm, except that body is read as a ProductMsgVo
 * object.
 */
package cn.garberio.zlyj.model.form

import cn.garberio.zlyj.pojo.ProductMsgVo

import com.squareup.moshi.Json

/**
 * Every field is nullable with a null default, so the input may omit any key, including body.
 */
data class LMsgProductBodyForm(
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
    var body: ProductMsgVo? = null,
    @Json(name = "fromId")
    var fromId: String? = null

)
