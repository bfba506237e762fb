package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.RedPackageData

interface PaySuccessMvpView: MvpView {
    /**
     * redPackage is nullable, so implementations must handle a call with no red package data.
     */
    fun onRedPackage(redPackage: RedPackageData?)
    fun getHomeProductsRecommandSuccess(it: ProductsRecommendVo)
}
