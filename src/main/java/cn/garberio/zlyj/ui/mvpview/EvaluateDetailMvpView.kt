/*
 * Declares one callback that delivers a ProductsReviewsVo when product reviews load.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ProductsReviewsVo

interface EvaluateDetailMvpView: MvpView {
    /**
     * 获取商品评论信息
     */
    fun getProductReviewsSuccess(it: ProductsReviewsVo)
}
