/*
 * Chat message body for an image that holds only its thumbnail URL.
 */
package cn.garberio.zlyj.pojo

data class ImageMsgBody(
    var thumbUrl: String? = null
) : MsgBody()
