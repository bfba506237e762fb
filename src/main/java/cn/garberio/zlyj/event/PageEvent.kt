/*
 * Wraps one required, mutable Int page, compared and copied as a data class.
 */
package cn.garberio.zlyj.event

data class PageEvent(var page: Int)
