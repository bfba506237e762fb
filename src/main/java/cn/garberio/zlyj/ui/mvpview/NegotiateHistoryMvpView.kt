/*
 * Extends MvpView with a single callback that receives a RefundsHistoryVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.RefundsHistoryVo

interface NegotiateHistoryMvpView:MvpView{
    fun getRefundsHistorySuccess(it: RefundsHistoryVo)
}
