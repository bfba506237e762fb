/*
 * Plain-text chat body; message holds the text and may be null.
 */
package cn.garberio.zlyj.pojo

data class TextMsgBody(
    var message: String? = null
) : MsgBody()
