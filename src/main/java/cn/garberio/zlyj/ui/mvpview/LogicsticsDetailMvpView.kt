package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.LogisticsData
import cn.garberio.zlyj.pojo.LogisticsVo

/**
 * Logistics detail contract: success delivers LogisticsData, and failure delivers a LogisticsVo.
 */
interface LogicsticsDetailMvpView : MvpView {
    fun onLogisticsData(it: LogisticsData)
    /**
     * The parameter is nullable, so implementers must handle an error that arrives with no
     * LogisticsVo at all.
     */
    fun onLogisticsError(it: LogisticsVo?)
}
