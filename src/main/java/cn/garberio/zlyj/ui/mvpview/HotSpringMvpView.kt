package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.VirtualProductVo

/**
 * Screen contract with one callback that delivers a VirtualProductVo list.
 */
interface HotSpringMvpView : MvpView {
    fun getHotListSuccess(it: VirtualProductVo)
}
