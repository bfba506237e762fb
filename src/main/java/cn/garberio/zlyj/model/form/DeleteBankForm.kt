/*
 * Mutable single-field holder for a nullable Int id that defaults to null.
 */
package cn.garberio.zlyj.model.form

data class DeleteBankForm (
    var id:Int?=null
)
