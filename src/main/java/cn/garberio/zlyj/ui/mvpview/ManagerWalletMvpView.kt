package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.InviteVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.pojo.ManagerStudioContent
import cn.garberio.zlyj.pojo.WalletPostVo

/**
 * Wallet screen contract with five callbacks for user info, invited users, the wallet, studio
 * content and manager status. Each result type has exactly one callback, so the payload type alone
 * identifies the result.
 */
interface ManagerWalletMvpView : MvpView {
    fun getUserInfoSuccess(it: LoginVo)
    fun getInviteUsersSuccess(it: InviteVo)
    fun getManagerWalletSuccess(it: WalletPostVo)
    fun getManagerStudioByIdSuccess(it: ManagerStudioContent)
    fun getManagerStatusSuccess(it: ManagerStatusPostVo)
}
