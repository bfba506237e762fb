/*
 * Pairs a user id with a payment id, both nullable and read-only.
 */
package cn.garberio.zlyj.model.form

data class RedPackageForm(
    val userId: Int? = null,
    val payId: String? = null,
)
