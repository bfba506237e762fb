package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.InviteVo
import cn.garberio.zlyj.pojo.LoginVo

/**
 * Invite screen contract that receives the user's LoginVo information and an InviteVo result.
 */
interface InviteUsersMvpView : MvpView {
    fun getUserInfoSuccess(it: LoginVo)
    fun getInviteUsersSuccess(it: InviteVo)
}
