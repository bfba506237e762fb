/*
 * Extends MvpView with two callbacks that both receive RecommendHistorysVo, told apart only by
 * which method is called.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.RecommendHistorysVo

interface RecommendHistoryMvpView:MvpView{
    fun quertRecommendMerchantsSuccess(it:RecommendHistorysVo)
    fun quertRecommendProductsSuccess(it:RecommendHistorysVo)
}
