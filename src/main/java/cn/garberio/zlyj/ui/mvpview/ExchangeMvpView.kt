/*
 * Declares one callback that delivers the ExchangeOrderVo holding the exchange order list.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ExchangeOrderVo

interface ExchangeMvpView: MvpView {
    /**
     * 获取兑换信息列表
     */
    fun getExchangeOrderSuccess(it: ExchangeOrderVo)
}
