package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.RedPackageData

interface PaySuccessMvpView: MvpView {
    /**
     * Called with the red package data that the request returned.
     */
    fun onRedPackage(redPackage: RedPackageData)
    fun getHomeProductsRecommandSuccess(it: ProductsRecommendVo)
}
