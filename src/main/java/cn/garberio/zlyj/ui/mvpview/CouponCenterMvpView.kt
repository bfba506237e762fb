/*
 * Declares the coupon center callbacks, which deliver FestivalCouponData, PlatCouponVo or
 * ShopCouponVo depending on the query.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.FestivalCouponData
import cn.garberio.zlyj.pojo.PlatCouponVo
import cn.garberio.zlyj.pojo.ShopCouponVo

interface CouponCenterMvpView: MvpView {
    /**
     * 获取优惠卷
     */
    fun getCouponSuccess(it: FestivalCouponData)

    /**
     * 获取品台优惠卷
     */
    fun getPlatCouponSuccess(it: PlatCouponVo)

    /**
     * 获取店铺优惠卷
     */
    fun getShopCouponSuccess(it: ShopCouponVo)
    /**
     * This overload takes no argument, so it is separate from the FestivalCouponData version, and
     * an implementation must provide both.
     */
    fun getCouponSuccess()
}
