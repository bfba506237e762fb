/*
 * Extends MvpView with two data callbacks, one taking a LoginVo and one an IntegralHistoryVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.IntegralHistoryVo
import cn.garberio.zlyj.pojo.LoginVo

interface MyWalletMvpView:MvpView{
    fun getUserInfoSuccess(it:LoginVo)
    fun getTopupHistorySuccess(it: IntegralHistoryVo)
}
