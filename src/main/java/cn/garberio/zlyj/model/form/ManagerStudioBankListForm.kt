/*
 * Mutable offset and limit paging values for a bank list, both null until set.
 */
package cn.garberio.zlyj.model.form

data class ManagerStudioBankListForm (
    var offset:Int? = null,
    var limit: Int? = null
)
