/*
 * Extends MvpView with two callbacks, one taking an OrderListVo and one a ShareCodePostVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.OrderListVo
import cn.garberio.zlyj.pojo.ShareCodePostVo

interface UnshareOrderMvpView:MvpView{
    fun getOrderSuccess(it:OrderListVo)
    fun getShareCodeSuccess(it:ShareCodePostVo)
}
