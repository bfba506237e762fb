/*
 * Declares one callback that delivers the PostVo returned when a manager bank card is added.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.PostVo

interface AddBankCardMvpView: MvpView {
    /**
     * 添加银行卡成功
     */
    fun addManagerBankCardSuccess(it: PostVo)
}
