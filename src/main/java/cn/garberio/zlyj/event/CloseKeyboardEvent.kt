/*
 * Holds one mutable Boolean flag, toClose, which defaults to true when omitted.
 */
package cn.garberio.zlyj.event

data class CloseKeyboardEvent(var toClose: Boolean = true)
