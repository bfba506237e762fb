/*
 * Extends MvpView with one callback that receives a PostVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.PostVo

interface SettingMvpView:MvpView{
    fun deleteRegistrationSuccess(it:PostVo)
}
