/*
 * Declares the callbacks of a bargain product detail screen. These carry the
 * BargainProductDetailVo, follow and unfollow results (only unfollow carries a ConcernPostVo), and
 * an error message when the product is off the shelf. The rest cover the shop's products, starting
 * a bargain with its aliasId, reviews and shop information.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.BargainProductDetailVo
import cn.garberio.zlyj.pojo.BargainSuccessVo
import cn.garberio.zlyj.pojo.ConcernPostVo
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.ProductsReviewsVo
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.pojo.ShopVo

interface CutProductDetailMvpView: MvpView {
    /**
     * 获取商品详情
     */
    fun getProductDetailSuccess(it: BargainProductDetailVo)

    /**
     * 关注店铺成功
     */
    fun concernSuccess()

    /**
     * 取消关注店铺成功
     */
    fun cancelConcernSuccess(it: ConcernPostVo)

    /**
     * 商品已下架
     */
    fun onOffShelf(err: String)

    /**
     * 获取店铺商品
     */
    fun queryShopProductSuccess(it: ProductsRecommendVo)

    /**
     * 开启一次砍价
     */
    fun startBargainSuccess(it: BargainSuccessVo, aliasId: String)

    /**
     * 获取商品评价
     */
    fun getProductReviewsSuccess(it: ProductsReviewsVo)

    /**
     * 获取店铺信息
     */
    fun getShopInfoSuccess(it: ShopVo)

    /**
     * Delivers the ShareCodePostVo used for sharing; it has no doc comment, unlike its neighbours.
     */
    fun getShareCodeSuccess(it: ShareCodePostVo)
}
