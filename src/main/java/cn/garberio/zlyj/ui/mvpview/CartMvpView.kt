/*
 * Declares the cart callbacks: a CartVo when the list loads, plus signals with no data after an
 * update and after a delete.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.CartVo

interface CartMvpView: MvpView {
    /**
     * 获取购物车信息
     */
    fun getCartListSuccess(it: CartVo)

    /**
     * 更新购物车信息
     */
    fun updateSuccess()

    /**
     * 删除购物车信息
     */
    fun deleteSuccess()

}
