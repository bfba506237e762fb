/*
 * Declares two callbacks, one delivering the ManagerStatusPostVo and the other the user's LoginVo,
 * for a screen that needs both.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.ManagerStatusPostVo

interface ConsumerMvpView: MvpView {
    /**
     * 获取管理员状态成功
     */
    fun getManagerStatusSuccess(it: ManagerStatusPostVo)

    /**
     * 获取用户信息
     */
    fun getUserInfoSuccess(it: LoginVo)
}
