/*
 * Declares the callbacks of a bargain goods detail screen. These are the BargainGoodsDetailDataVo,
 * the start bargain result as a BargainedResultVo or a failure, product reviews, shop information
 * and a share code.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.BargainGoodsDetailDataVo
import cn.garberio.zlyj.pojo.BargainedResultVo
import cn.garberio.zlyj.pojo.ProductsReviewsVo
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.pojo.ShopVo

interface CutGoodsDetailMvpView: MvpView {


    /**
     * 查询一次砍价商品详情接口
     */
    fun queryCutGoodsDetailSuccess(bargainGoodsDetailDataVo: BargainGoodsDetailDataVo)

    /**
     *  开启砍价
     */
    fun doCutOrderSuccess(it: BargainedResultVo)
    /**
     * The Throwable defaults to null, so callers may report a failure with or without its cause;
     * overriding implementations inherit this default and cannot declare their own.
     */
    fun doCutOrderFail(it: Throwable?=null)

    /**
     * 获取商品评价
     */
    fun getProductReviewsSuccess(it: ProductsReviewsVo)

    /**
     * 获取店铺信息
     */
    fun getShopInfoSuccess(it: ShopVo)
    /**
     * 分享
     */
    fun getShareCodeSuccess(it: ShareCodePostVo)
}
