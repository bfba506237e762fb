package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ManagerStatusPostVo

/**
 * Screen contract with one callback that delivers the ManagerStatusPostVo result.
 */
interface ManagerIntroductionMvpView : MvpView {
    fun getManagerStatusSuccess(it: ManagerStatusPostVo)
}
