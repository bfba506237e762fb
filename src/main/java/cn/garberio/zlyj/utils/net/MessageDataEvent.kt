/*
 * Pairs a mutable message string with a payload of any type.
 */
package cn.garberio.zlyj.utils.net

class MessageDataEvent(var msg: String, var data: Any)
