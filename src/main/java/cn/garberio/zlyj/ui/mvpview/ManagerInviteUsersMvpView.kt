package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.ManagerStudioContent

/**
 * Screen contract that receives the user's LoginVo information and the ManagerStudioContent
 * result.
 */
interface ManagerInviteUsersMvpView : MvpView {
    fun getUserInfoSuccess(it: LoginVo)
    fun getManagerStudioByIdSuccess(it: ManagerStudioContent)
}
