/*
 * Declares one callback that returns the PrepareOrderVo together with the ComboPrepareOrderBody of
 * the chosen items.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ComboPrepareOrderBody
import cn.garberio.zlyj.pojo.PrepareOrderVo

interface ComboDetailMvpView: MvpView {
    /**
     * 获取下单前置信息成功
     */
    fun prepareComboOrderSuccess(it: PrepareOrderVo, skuItems: ComboPrepareOrderBody)

}
