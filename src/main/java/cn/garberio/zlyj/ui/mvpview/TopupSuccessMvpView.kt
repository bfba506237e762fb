/*
 * Extends MvpView with one callback that receives a LoginVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.LoginVo

interface TopupSuccessMvpView:MvpView{
    fun getUserInfoSuccess(it: LoginVo)
}
