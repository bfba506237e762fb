package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.IntegralHistoryVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.SixSixZeroVo

/**
 * Points mission screen contract that receives user info, points history, a SixSixZeroVo result
 * and a PostVo strategy.
 */
interface IntegralMissionMvpView : MvpView {
    fun getUserInfoSuccess(it: LoginVo)
    /**
     * Both this callback and getInviteIntegralHistorySuccess carry an IntegralHistoryVo, so the
     * method decides which history is meant.
     */
    fun getIncomePoints(it: IntegralHistoryVo)
    fun getPointsSuccess(it: SixSixZeroVo)
    fun getInviteIntegralHistorySuccess(it: IntegralHistoryVo)
    fun getPointStrategy(it: PostVo)
}
