/*
 * Extends MvpView with callbacks that mostly take one result object each, including two that share
 * ProductsRecommendVo and are told apart only by which method is called; concernSuccess and
 * getCouponSuccess take just an Int id, and onOffShelf takes a String.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ConcernPostVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.PackageVo
import cn.garberio.zlyj.pojo.ProductDetailVo
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.ProductsReviewsVo
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.pojo.ShopVo
import cn.garberio.zlyj.pojo.UserStatusVo

interface ProductDetailMvpView:MvpView{
    fun getProdcutDetailSuccess(it:ProductDetailVo)
    fun getProdcutsRecommendListSuccess(it:ProductsRecommendVo)
    fun concernSuccess(collectionId:Int)
    /**
     * Unlike concernSuccess, this receives a full ConcernPostVo rather than a bare id.
     */
    fun cancelConcernSuccess(it:ConcernPostVo)
    fun getProductReviewsSuccess(it:ProductsReviewsVo)

    fun getCouponSuccess(couponId: Int)
    /**
     * 商品被下架了
     * */
    fun onOffShelf(err:String)
    /**
     * 获取商品分享信息成功
     * */
    fun getShareCodeSuccess(it: ShareCodePostVo)
    fun queryShopProductSuccess(it: ProductsRecommendVo)
    fun getUserInfoSuccess(it: LoginVo)
    fun getShopInfoSuccess(it: ShopVo)
    fun getPackagesListSuccess(it: PackageVo)
    fun queryNewUserSuccess(it:UserStatusVo)
}
