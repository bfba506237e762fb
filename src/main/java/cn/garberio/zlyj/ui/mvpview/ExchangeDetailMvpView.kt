/*
 * Declares the callbacks of an exchange detail screen: order and exchange details, signals for
 * cancel, add and confirm with no data, and logistics data or its error.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ExchangeDetailVo
import cn.garberio.zlyj.pojo.LogisticsData
import cn.garberio.zlyj.pojo.LogisticsVo
import cn.garberio.zlyj.pojo.OrderDetailVo

interface ExchangeDetailMvpView: MvpView {
    /**
     * 订单详情
     */
    fun getOrderDetailSuccess(it: OrderDetailVo)

    /**
     * Signals a cancellation with no data.
     */
    fun cancelSuccess()
    /**
     * 申请换货成功
     */
    fun addSuccess()
    /**
     * 换货详情
     */
    fun getExchangeDetailSuccess(it: ExchangeDetailVo)

    /**
     * 确认收货
     */
    fun confirmSuccess()

    /**
     * 查询物流
     */
    fun onLogisticsData(it: LogisticsData)

    /**
     * Logistics failures arrive here with a LogisticsVo that may be null, kept apart from
     * successful onLogisticsData results.
     */
    fun onLogisticsError(it: LogisticsVo?)
}
