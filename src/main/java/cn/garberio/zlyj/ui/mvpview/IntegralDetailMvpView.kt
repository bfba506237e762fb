package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.IntegralHistoryVo

/**
 * Points history contract: income and expenditure both arrive as an IntegralHistoryVo, told apart
 * only by the method called.
 */
interface IntegralDetailMvpView : MvpView {
    fun getIncomeSuccess(it: IntegralHistoryVo)
    fun getExpenditureSuccess(it: IntegralHistoryVo)
}
