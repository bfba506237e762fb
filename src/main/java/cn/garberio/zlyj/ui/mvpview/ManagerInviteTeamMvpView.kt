package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ManagerStudioCountVo

/**
 * Screen contract with one callback that delivers the ManagerStudioCountVo result.
 */
interface ManagerInviteTeamMvpView : MvpView {
    fun getManagerStudioCountByIdSuccess(it: ManagerStudioCountVo)
}
