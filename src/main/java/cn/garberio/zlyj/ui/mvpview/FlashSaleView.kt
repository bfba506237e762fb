/*
 * Screen contract with one callback that delivers flash-sale goods as a SnapListVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.SnapListVo

interface FlashSaleView : MvpView {
    fun getFlashSaleGoodsSuccess(it: SnapListVo)
}
