/*
 * Carries one mutable message string, such as HttpErrorHelper's "login".
 */
package cn.garberio.zlyj.utils.net

class MessageEvent(var msg: String)
