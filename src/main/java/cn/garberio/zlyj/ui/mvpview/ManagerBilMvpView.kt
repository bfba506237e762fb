package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ManagerBilPostVo
import cn.garberio.zlyj.pojo.QueryManagerWithdrawsPostVo

/**
 * Billing contract with separate callbacks for the bill query (ManagerBilPostVo) and the
 * withdrawal query (QueryManagerWithdrawsPostVo).
 */
interface ManagerBilMvpView : MvpView {
    fun queryManagerBilSuccess(it: ManagerBilPostVo)
    fun queryManagerWithdrawSuccess(it: QueryManagerWithdrawsPostVo)
}
