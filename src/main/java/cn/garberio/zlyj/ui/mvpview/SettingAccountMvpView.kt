/*
 * Extends MvpView with three parameterless callbacks that carry no result data.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView

interface SettingAccountMvpView:MvpView{
    fun sendCodeSuccess()
    fun changePwdSuccess()
    fun changePhoneSuccess()
}
