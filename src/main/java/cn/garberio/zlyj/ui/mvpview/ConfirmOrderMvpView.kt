/*
 * Declares the order confirmation callbacks for single and combo orders. These cover a nullable
 * PrepareOrderVo, or a PrepareComboOrderVo followed by a packaged ComboPostVo, then the created
 * order's PayVo with an Int order type, and finally the prepay and payment results.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.model.form.PermissionVo
import cn.garberio.zlyj.pojo.ComboPostVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.PayVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.PrepareComboOrderVo
import cn.garberio.zlyj.pojo.PrepareOrderVo

import java.io.IOException

interface ConfirmOrderMvpView: MvpView {
    /**
     * 获取下单前置信息成功
     */
    fun prepareOrderSuccess(it: PrepareOrderVo?)

    /**
     * 创建订单成功
     */
    fun addOrderSuccess(it: PayVo, orderType: Int)

    /**
     * 创建组合商品订单成功
     */
    fun prepareComboOrderSuccess(it: PrepareComboOrderVo)

    /**
     * 打包组合商品订单
     */
    fun packageComboOrderSuccess(it: ComboPostVo)


    /**
     * Receives the user's LoginVo.
     */
    fun getUserInfoSuccess(it: LoginVo)

    /**
     * The annotation lets a Java implementation throw IOException while handling the prepay
     * PostVo.
     */
    @Throws(IOException::class)
    fun onPrePay(it: PostVo)
    /**
     * 立即支付成功
     */
    fun paySuccess()

    /**
     * The PermissionVo may be null, so implementations must cope with a missing value.
     */
    fun onPermission(it: PermissionVo?)
}
