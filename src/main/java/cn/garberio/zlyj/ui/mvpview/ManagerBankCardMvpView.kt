package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.BankCardMsgVo
import cn.garberio.zlyj.pojo.PostVo

/**
 * Bank card contract: a query delivers a BankCardMsgVo, and a delete delivers a PostVo.
 */
interface ManagerBankCardMvpView : MvpView {
    fun queryManagerBankCardSuccess(it: BankCardMsgVo)
    fun deleteManagerBankCardSuccess(it: PostVo)
}
