/*
 * Extends MvpView with one callback receiving a RecommendMerchantPostVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.RecommendMerchantPostVo

interface RecommendMerchantMvpView:MvpView{
    fun recommendMerchantSuccess(it:RecommendMerchantPostVo)
}
