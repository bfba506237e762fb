/*
 * Extends MvpView with one callback that receives an IntegralHistoryVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.IntegralHistoryVo

interface TopUpDetailMvpView:MvpView{
    fun getTopupHistorySuccess(it:IntegralHistoryVo)
}
