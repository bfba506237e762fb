/*
 * Declares the checkout callbacks in the order they arrive: a PrepareOrderVo, then the created
 * order's PayVo, a prepay PostVo, and finally a success signal with no data.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.PayVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.PrepareOrderVo

import java.io.IOException

interface CartConfirmOrderMvpView: MvpView {
    /**
     * 获取下单前置信息成功
     */
    fun prepareOrderSuccess(it: PrepareOrderVo)

    /**
     * 创建订单成功
     */
    fun addOrderSuccess(it: PayVo)

    /**
     * The annotation lets a Java implementation throw IOException while handling the prepay
     * PostVo.
     */
    @Throws(IOException::class)
    fun onPrePay(it: PostVo)

    /**
     * 支付成功
     */
    fun paySuccess()
}
