package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ForgetVo

/**
 * Password-reset contract: sendCode signals without data, and forgetPwd delivers the ForgetVo
 * result.
 */
interface FotgetPwdMvpView : MvpView {
    fun sendCode()
    fun forgetPwd(it: ForgetVo)

}
