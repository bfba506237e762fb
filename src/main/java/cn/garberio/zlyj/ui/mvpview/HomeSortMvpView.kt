/*
 * Screen contract with one callback that delivers a VirtualProductVo together with an Int id.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.VirtualProductVo

interface HomeSortMvpView : MvpView {
    fun getVirtualProductSuccess(it: VirtualProductVo, id: Int)
}
