/*
 * View contract that receives one manager withdrawal's detail data from its presenter.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.QueryManagerWithdrawData

interface WithdrawalDetailsMvpView : MvpView {
    fun onWithdrawDetail(detail: QueryManagerWithdrawData)
}
