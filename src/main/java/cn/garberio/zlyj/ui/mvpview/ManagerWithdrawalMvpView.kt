package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.PostVo

/**
 * Contract with one callback that delivers the PostVo result of a withdrawal application.
 */
interface ManagerWithdrawalMvpView : MvpView {
    fun applyForManagerWithdrawSuccess(it: PostVo)
}
