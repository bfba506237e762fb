package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.JoinGroupListVo

interface GroupMvpView : MvpView {
    fun getGroupListFailed()
    /**
     * Failure is reported separately through getGroupListFailed.
     */
    fun getGroupListSuccess(it: JoinGroupListVo)
}
