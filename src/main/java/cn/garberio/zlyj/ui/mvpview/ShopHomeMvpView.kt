/*
 * Extends MvpView with four callbacks; two of them take the same ShopHomeBannerVo type, so an
 * implementation tells those two banner results apart only by which method is called.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.ShopHomeBannerVo
import cn.garberio.zlyj.pojo.ShopMiddleBannersVo

interface ShopHomeMvpView: MvpView {
    fun getShopHomeBanner1Success(it: ShopHomeBannerVo)
    fun getShopHomeBanner2Success(it: ShopHomeBannerVo)
    fun getShopHomeProductsSuccess(it: ProductsRecommendVo)
    fun getMerchantMiddleBanersSuccess(it: ShopMiddleBannersVo)
}
