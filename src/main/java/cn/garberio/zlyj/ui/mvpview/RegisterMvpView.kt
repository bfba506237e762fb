/*
 * Extends MvpView with three callbacks: one parameterless, one taking a RegisterVo, and one taking
 * a LoginVo that is declared to throw NameNotFoundException.
 */
package cn.garberio.zlyj.ui.mvpview

import android.content.pm.PackageManager
import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.RegisterVo

interface RegisterMvpView:MvpView{
    fun sendCode()
    fun registerSuccess(it:RegisterVo)
    @Throws(PackageManager.NameNotFoundException::class)
    fun loginByPwdSuccess(it: LoginVo)
}
