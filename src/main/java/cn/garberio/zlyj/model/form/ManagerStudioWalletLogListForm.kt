/*
 * Mutable wallet log query that narrows by studio and status and pages with offset and limit.
 */
package cn.garberio.zlyj.model.form

data class ManagerStudioWalletLogListForm (
    var studioId:Int? = null,
    var status:Int? = null,
    var offset:Int? = null,
    var limit:Int? = null
)
