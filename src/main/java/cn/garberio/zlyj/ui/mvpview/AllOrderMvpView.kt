/*
 * Gathers the result callbacks of an order list screen. Loading all orders delivers an OrderListVo
 * and sharing delivers a ShareCodePostVo, while cancel, delete, confirm receipt and pay carry no
 * data.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.OrderListVo
import cn.garberio.zlyj.pojo.ShareCodePostVo

interface AllOrderMvpView: MvpView {
    /**
     * 取消订单成功
     */
    fun cancelOrderSuccess()

    /**
     * 删除订单成功
     */
    fun deleteSuccess()

    /**
     * 获取全部订单成功
     */
    fun getAllOrderSuccess(it: OrderListVo)

    /**
     * 确认收货成功
     */
    fun confirmProductSuccess()

    /**
     * 立即支付成功
     */
    fun paySuccess()

    /**
     * 获取分享码成功
     */
    fun getShareCodeSuccess(it: ShareCodePostVo)
}
