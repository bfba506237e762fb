package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ChatListVo

/**
 * Contract with one callback that delivers the ChatListVo chat list.
 */
interface MessageMvpView : MvpView {
    fun fetchChatListSuccess(it: ChatListVo)
}
