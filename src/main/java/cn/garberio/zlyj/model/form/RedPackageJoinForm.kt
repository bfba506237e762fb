/*
 * Adds a red packet id, the only field reassignable after construction.
 */
package cn.garberio.zlyj.model.form

data class RedPackageJoinForm(
    val userId: Int? = null,
    val payId: String? = null,
    var redPacketId: String? = null
)
