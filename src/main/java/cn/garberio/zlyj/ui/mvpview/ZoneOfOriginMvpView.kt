/*
 * View contract receiving banner image data and, on success, virtual sort data from its presenter.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.HomeBannerVo
import cn.garberio.zlyj.pojo.VirtualSortVo

interface ZoneOfOriginMvpView:MvpView{

    fun getBannerImgs(it: HomeBannerVo)

    fun getVirtualNameSuccess(it: VirtualSortVo)
}
