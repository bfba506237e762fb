/*
 * Extends MvpView with callbacks for ReturnDetailVo and OrderDetailVo results, two parameterless
 * callbacks, and a logistics pair whose error side takes a nullable LogisticsVo that
 * implementations must check.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.LogisticsData
import cn.garberio.zlyj.pojo.LogisticsVo
import cn.garberio.zlyj.pojo.OrderDetailVo
import cn.garberio.zlyj.pojo.ReturnDetailVo

interface ReturnDetailMvpView:MvpView{
    fun getReturnDetailSuccess(it:ReturnDetailVo)
    fun deliverSuccess()
    fun cancelSuccess()

    /**
     * 获取物流信息成功
     * */
    fun onLogisticsData(it: LogisticsData)

    /**
     * 获取物流信息失败
     * */
    fun onLogisticsError(it: LogisticsVo?)

    fun getOrderDetailSuccess(it: OrderDetailVo)
}
