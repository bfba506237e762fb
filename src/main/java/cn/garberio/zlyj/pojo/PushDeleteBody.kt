/*
 * Carries a device and token pair; both are nullable and default to null.
 */
package cn.garberio.zlyj.pojo

data class PushDeleteBody(
        val device: String? = null,
        val token: String? = null
)
