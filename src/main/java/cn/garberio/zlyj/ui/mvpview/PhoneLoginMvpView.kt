/*
 * Extends MvpView with a parameterless callback and a LoginVo callback declared to throw
 * NameNotFoundException for Java callers.
 */
package cn.garberio.zlyj.ui.mvpview

import android.content.pm.PackageManager
import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.LoginVo

interface PhoneLoginMvpView:MvpView{
    fun sendCode()
    @Throws(PackageManager.NameNotFoundException::class)
    fun loginSuccess(it: LoginVo)
}
