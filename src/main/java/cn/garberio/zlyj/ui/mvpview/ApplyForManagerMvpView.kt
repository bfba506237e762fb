/*
 * Declares two callbacks: one delivers the user's LoginVo and the other the PostVo from a manager
 * application.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.PostVo

interface ApplyForManagerMvpView: MvpView {
    fun getUserInfoSuccess(it: LoginVo)
    fun applyForManagerSuccess(it: PostVo)
}
