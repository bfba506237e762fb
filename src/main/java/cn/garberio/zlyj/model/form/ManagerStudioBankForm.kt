/*
 * Mutable holder for bank account details, together with the user and studio ids they belong to.
 */
package cn.garberio.zlyj.model.form

data class ManagerStudioBankForm (
    var bankName:String? = null,
    var branchName :String? = null,
    var holdName :String? = null,
    var phone:String? = null,
    var bankNum:String? = null,
    var userId:Long? = null,
    var studioId:Int? = null
)
