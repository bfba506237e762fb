/*
 * View contract notified with the query result when loading manager withdrawal records succeeds.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.QueryManagerWithdrawsPostVo

interface WithdrawalHistoryMvpView:MvpView {

    fun queryManagerWithdrawSuccess(it: QueryManagerWithdrawsPostVo)

}
