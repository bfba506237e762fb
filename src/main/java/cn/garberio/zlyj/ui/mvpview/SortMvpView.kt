/*
 * Extends MvpView with two callbacks, one for a CategoriesVo and one for a ProductsRecommendVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.CategoriesVo
import cn.garberio.zlyj.pojo.ProductsRecommendVo

interface SortMvpView:MvpView{
    fun getCategoriesSuccess(it:CategoriesVo)
    fun queryProductsSuccess(it:ProductsRecommendVo)
}
