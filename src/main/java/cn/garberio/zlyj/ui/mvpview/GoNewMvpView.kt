/*
 * Screen contract fed two ProductsRecommendVo lists and one VirtualProductVo result. The lists
 * share a type, so the method called is the only thing that separates them.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.VirtualProductVo

interface GoNewMvpView : MvpView {
    fun getSameProducts(it: ProductsRecommendVo)
    fun getNewProducts(it: ProductsRecommendVo)
    /**
     * Unlike the same-named callback in several sibling views, this one passes no id with the
     * result.
     */
    fun getVirtualProductSuccess(it: VirtualProductVo)
}
