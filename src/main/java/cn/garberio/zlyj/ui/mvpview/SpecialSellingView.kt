/*
 * Extends MvpView with one callback receiving a VirtualProductVo together with an Int virtualId.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.VirtualProductVo

interface SpecialSellingView:MvpView{
    fun getSpecialSellingGoodsSuccess(it: VirtualProductVo, virtualId: Int)
}
