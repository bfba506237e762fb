/*
 * Extends MvpView with a single callback that takes a MyCouponVo result.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.MyCouponVo

interface MyCouponMvpView:MvpView {
    fun getMyCouponsSuccess(it:MyCouponVo)
}
