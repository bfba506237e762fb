/*
 * Mutable pair of a user id and a merchant id, both nullable Ints.
 */
package cn.garberio.zlyj.model.form

data class CreateChatForm(
    var uid: Int? = null,
    var merchantId:Int? = null
)
