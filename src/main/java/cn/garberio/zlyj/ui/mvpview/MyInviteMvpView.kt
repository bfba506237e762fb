/*
 * Extends MvpView with a single callback that receives an InviteVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.InviteVo

interface MyInviteMvpView:MvpView{
    fun getInviteUsersSuccess(it: InviteVo)
}
