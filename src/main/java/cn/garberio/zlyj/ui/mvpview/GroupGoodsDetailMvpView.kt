/*
 * Group-goods detail screen contract covering product detail, shop info, reviews, share code and
 * the shop's other products. It also has a String-based callback for an off-shelf product.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.JoinGroupGoodsDetailData
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.ProductsReviewsVo
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.pojo.ShopVo

interface GroupGoodsDetailMvpView : MvpView {
    fun getProductDetailSuccess(it: JoinGroupGoodsDetailData)
    /**
     * The JoinGroupGoodsDetailData is passed again next to the ShopVo, so the implementer gets
     * both in a single call.
     */
    fun getShopInfoSuccess(it: ShopVo, data: JoinGroupGoodsDetailData)
    fun getProductReviewsSuccess(it: ProductsReviewsVo)
    /**
     * Takes a plain error String rather than a result object, unlike every other callback here.
     */
    fun onOffShelf(err: String)
    fun getShareCodeSuccess(it: ShareCodePostVo)
    fun queryShopProductSuccess(it: ProductsRecommendVo)

}
