/*
 * Screen contract that receives a HomeBannerVo of banner images and a VirtualProductVo paired with
 * an Int id.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.HomeBannerVo
import cn.garberio.zlyj.pojo.VirtualProductVo

interface GoodsOriginListMvpView : MvpView {
    fun getBannerImgs(it: HomeBannerVo)
    fun getVirtualProductSuccess(it: VirtualProductVo, id: Int)
}
