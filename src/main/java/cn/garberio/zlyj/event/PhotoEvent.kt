/*
 * Carries one required mutable Int named type, compared by value as a data class.
 */
package cn.garberio.zlyj.event

data class PhotoEvent(var type: Int)
