/*
 * Screen contract with four callbacks, each typed to its own result: a VirtualSortVo, a
 * ProductsRecommendVo, a HomeBannerVo of banner images, and a VirtualProductVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.HomeBannerVo
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.pojo.VirtualSortVo

interface GeographicalMvpView : MvpView {
    fun queryGeographicalsSuccess(it: VirtualSortVo)
    fun queryProductsSuccess(it: ProductsRecommendVo)
    fun getBannerImgs(it: HomeBannerVo)
    /**
     * Of the four callbacks, only this one passes an Int id alongside its result.
     */
    fun getVirtualProductSuccess(it: VirtualProductVo, id: Int)
}
