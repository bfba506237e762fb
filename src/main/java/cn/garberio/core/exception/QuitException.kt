/*
 * Unchecked exception carrying a message and a mutable integer code that defaults to 0.
 */
package cn.garberio.core.exception

class QuitException(message: String, var code: Int = 0) : RuntimeException(message)
