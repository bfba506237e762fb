/*
 * Declares one callback that delivers the ManagerStatusPostVo from the manager status query.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ManagerStatusPostVo

interface BecomeManagerMvpView: MvpView {
    /**
     * 获取管理员状态成功
     */
    fun getManagerStatusSuccess(it: ManagerStatusPostVo)
}
