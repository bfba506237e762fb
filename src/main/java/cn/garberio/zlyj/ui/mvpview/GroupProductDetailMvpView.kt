package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.AddGroupVo
import cn.garberio.zlyj.pojo.ConcernPostVo
import cn.garberio.zlyj.pojo.GroupProductDetailData
import cn.garberio.zlyj.pojo.GroupProductDetailVo
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.ProductsReviewsVo
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.pojo.ShopVo

/**
 * Group product detail screen contract. It covers product, shop, reviews, follow and unfollow,
 * starting or joining a group, an off-shelf error, share codes and the shop's other products. Each
 * result comes through its own typed callback.
 */
interface GroupProductDetailMvpView : MvpView {
    fun getProductDetailSuccess(it: GroupProductDetailVo)
    /**
     * The GroupProductDetailData is passed with the ShopVo, so the implementer has both in one
     * call.
     */
    fun getShopInfoSuccess(it: ShopVo, data: GroupProductDetailData)
    fun getProductReviewsSuccess(it: ProductsReviewsVo)
    /**
     * Following reports success with no payload, but cancelling a follow delivers a ConcernPostVo.
     */
    fun concernSuccess()
    fun cancelConcernSuccess(it: ConcernPostVo)
    /**
     * addGroupSuccess and joinGroupSuccess have exactly the same parameter list, so only the
     * method chosen tells the implementer which action finished.
     */
    fun addGroupSuccess(it: AddGroupVo, confirmOrderData: String, type: Int, flag: Int)
    fun joinGroupSuccess(it: AddGroupVo, confirmOrderData: String, type: Int, flag: Int)
    /**
     * Takes a plain error String instead of a result object.
     */
    fun onOffShelf(err: String)
    fun getShareCodeSuccess(it: ShareCodePostVo)
    fun queryShopProductSuccess(it: ProductsRecommendVo)

}
