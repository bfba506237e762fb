package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.LoginVo

/**
 * Contract with one callback that delivers the user's LoginVo information.
 */
interface MembershipIntroductionMvpView:MvpView{
    fun getUserInfoSuccess(it: LoginVo)
}
