/*
 * Extends MvpView with an OrderListVo callback, two parameterless callbacks, and a PostVo callback
 * that also takes an Int payType and is declared to throw IOException.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.OrderListVo
import cn.garberio.zlyj.pojo.PostVo
import java.io.IOException

interface UnpaidOrderMvpView:MvpView{
    fun getUnpaidOrderSuccess(it:OrderListVo)
    @Throws(IOException::class)
    fun onPrePay(it: PostVo, payType: Int)
    fun cancelOrderSuccess()
    fun paySuccess()
}
