package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.ManagerStudioContent

/**
 * Screen contract that receives a ManagerStudioContent result and the user's LoginVo information.
 */
interface InviteIntroductionMvpView : MvpView {
    fun getManagerStudioByIdSuccess(it: ManagerStudioContent)
    fun getUserInfoSuccess(it: LoginVo)
}
