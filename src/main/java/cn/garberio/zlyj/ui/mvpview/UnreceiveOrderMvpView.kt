/*
 * Extends MvpView with an OrderListVo callback and one parameterless callback.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.OrderListVo

interface UnreceiveOrderMvpView:MvpView{
    fun getOrderListSuccess(it: OrderListVo)
    fun confirmProductSuccess()
}
