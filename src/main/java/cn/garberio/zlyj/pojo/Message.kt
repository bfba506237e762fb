package cn.garberio.zlyj.pojo

/**
 * One chat row; senderId "right" marks the user's own messages.
 */
data class Message(
    var uuid: String? = null,
    var senderId: String? = null,
    var targetId: String? = null,
    var sentTime: Long = 0,
    var sentStatus: MsgSendStatus? = null,
    var msgType: MsgType? = null,
    var body: MsgBody? = null
)
