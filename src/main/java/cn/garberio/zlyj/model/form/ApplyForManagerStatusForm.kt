/*
 * Has the same nine nullable fields as ApplyForManagerForm, but it is a plain data class without
 * Parcelable support.
 */
package cn.garberio.zlyj.model.form

data class ApplyForManagerStatusForm(
    var userId: Long? = null,
    var name: String? = null,
    var gender: String? = null,
    var birthday: Long? = null,
    var phone: String? = null,
    var idCard: String? = null,
    var wechatId: String? = null,
    var idCardPicture: String? = null,
    var facePicture: String? = null
)
