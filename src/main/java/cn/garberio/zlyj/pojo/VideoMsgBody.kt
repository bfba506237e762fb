package cn.garberio.zlyj.pojo

/**
 * extra holds the local path of the first-frame thumbnail.
 */
data class VideoMsgBody(
    var extra: String? = null
) : MsgBody()
