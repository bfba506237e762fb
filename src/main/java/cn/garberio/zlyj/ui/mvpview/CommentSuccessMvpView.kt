/*
 * Declares one callback that delivers the OrderListVo for the order being shown.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.OrderListVo

interface CommentSuccessMvpView: MvpView {
    /**
     * 获取订单详情
     */
    fun getOrderSuccess(it: OrderListVo)
}
