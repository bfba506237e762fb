package cn.garberio.zlyj.pojo

/**
 * duration is the recording length as reported by the recorder.
 */
data class AudioMsgBody(
    var localPath: String? = null,
    var duration: Int = 0
) : MsgBody()
