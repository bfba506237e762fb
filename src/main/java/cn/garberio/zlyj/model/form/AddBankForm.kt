/*
 * Six nullable fields default to null, so an empty form can be filled piecemeal.
 */
package cn.garberio.zlyj.model.form

data class AddBankForm(
    var userId: Long? = null,
    var bankName: String? = null,
    var branchName: String? = null,
    var holdName: String? = null,
    var bankNum: String? = null,
    var phone: String? = null
)
