/*
 * Declares an empty class whose instances carry no data, only their type.
 */
package cn.garberio.zlyj.event

class CheckEvent
