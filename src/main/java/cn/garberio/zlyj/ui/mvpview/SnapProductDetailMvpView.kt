/*
 * Extends MvpView with callbacks for ProductDetailVo, ShopVo, ProductsRecommendVo,
 * ProductsReviewsVo, ConcernPostVo and ShareCodePostVo results, one callback that takes a String,
 * and one parameterless callback.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ConcernPostVo
import cn.garberio.zlyj.pojo.ProductDetailVo
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.ProductsReviewsVo
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.pojo.ShopVo

interface SnapProductDetailMvpView:MvpView {
    fun getProductDetailSuccess(it:ProductDetailVo)
    fun getShopInfoSuccess(it: ShopVo)
    fun queryShopProductSuccess(it: ProductsRecommendVo)
    fun getProductReviewsSuccess(it:ProductsReviewsVo)
    /**
     * Takes no argument, whereas concernSuccess in ProductDetailMvpView receives an Int id.
     */
    fun concernSuccess()
    fun cancelConcernSuccess(it:ConcernPostVo)
    /**
     * 商品被下架了
     * */
    fun onOffShelf(err:String)
    /**
     * 获取商品分享信息成功
     * */
    fun getShareCodeSuccess(it:ShareCodePostVo)
}
