/*
 * Extends MvpView with two callbacks, one for a BrandVo and one for a ProductsRecommendVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.BrandVo
import cn.garberio.zlyj.pojo.ProductsRecommendVo

interface SearchResultsMvpView:MvpView{
    fun getBrandsSuccess(it:BrandVo)
    fun queryProductsSuccess(it:ProductsRecommendVo)
}
