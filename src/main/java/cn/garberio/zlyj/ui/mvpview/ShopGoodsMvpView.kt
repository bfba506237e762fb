/*
 * Extends MvpView with one callback that is handed a ProductsRecommendVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ProductsRecommendVo

interface ShopGoodsMvpView:MvpView {
    fun getShopGoodsList(it: ProductsRecommendVo)
}
