package cn.garberio.zlyj.pojo

/**
 * Common type of the chat message bodies held in Message.body.
 */
open class MsgBody
