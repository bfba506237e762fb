/*
 * Extends MvpView with one callback that receives an OrderListVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.OrderListVo

interface UnassessOrderMvpView:MvpView{
    fun getOrderSuccess(it:OrderListVo)
}
