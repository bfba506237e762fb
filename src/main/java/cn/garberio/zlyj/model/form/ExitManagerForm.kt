package cn.garberio.zlyj.model.form

/**
 *   退出团长
 *   userId	long	用户id
 * idCardPicture	string	 身份证
 */

data class ExitManagerForm(
    var userId: Long? = null,
    //身份证照片
    var idCardPicture: String? = null,
)
