/*
 * Declares one callback with no data that signals a coupon exchange succeeded.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView

interface ExchangeCouponMvpView: MvpView {
    /**
     * 兑换成功
     */
    fun onExchangeSucceed()
}
