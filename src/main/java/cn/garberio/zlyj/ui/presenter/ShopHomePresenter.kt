/*
 * Loads a merchant's home page content: two banner sets, recommended products and the
 * marketing-centre banners, each by its own HttpApi request keyed by merchantId. The four methods
 * are independent and can run in any order. Each passes its response straight to the matching
 * ShopHomeMvpView callback, with no response-code check and no onPost or onPostEnd. Failures go to
 * HttpErrorHelper.ofMsg.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.ShopHomeMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class ShopHomePresenter @Inject constructor(var api: HttpApi) : BasePresenter<ShopHomeMvpView>() {


    /**
     * 商家首页轮播图
     */
    fun getShopHomeBanner1(merchantId: Int) {
        api.getShopHomeBanner1(merchantId)
                .runOnMainThread()
                .subscribeX({
                    getMvpView()?.getShopHomeBanner1Success(it)
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }


    /**
     * 商家首页轮播图
     */
    fun getShopHomeBanner2(merchantId: Int) {
        api.getShopHomeBanner2(merchantId)
                .runOnMainThread()
                .subscribeX({
                    getMvpView()?.getShopHomeBanner2Success(it)
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 商家首页推荐商品
     */
    fun getShopHomeProducts(merchantId: Int) {
        // Only two arguments are given here, while ShopGoodsPresenter passes nine, including
        // paging and sort. The rest of this query comes from whatever HttpApi supplies when they
        // are omitted.
        api.queryProducts(null,merchantId)
                .runOnMainThread()
                .subscribeX({
                    getMvpView()?.getShopHomeProductsSuccess(it)
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }


    /**
     * 营销中心轮播图
     */
    fun getMerchantMiddleBaners(merchantId: Int) {
        api.getMerchantMiddleBaners(merchantId)
                .runOnMainThread()
                .subscribeX({
                    getMvpView()?.getMerchantMiddleBanersSuccess(it)
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }


}
