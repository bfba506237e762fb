package cn.garberio.zlyj.ui.mvpview

import android.content.pm.PackageManager
import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.WxLoginVo
import kotlin.Throws

/**
 * Login contract with separate callbacks for a password login (LoginVo) and a WeChat login
 * (WxLoginVo).
 */
interface LoginMvpView : MvpView {

    @Throws(PackageManager.NameNotFoundException::class)
    fun loginByPwdSuccess(it: LoginVo)
    @Throws(PackageManager.NameNotFoundException::class)
    fun wxLoginSuccess(it: WxLoginVo)
}
