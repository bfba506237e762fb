/*
 * Extends MvpView with a parameterless callback and one that takes a ShopVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ShopVo

interface ShopMvpView:MvpView{
    fun subscribeSuccess()
    fun getShopInfoSuccess(it:ShopVo)
}
