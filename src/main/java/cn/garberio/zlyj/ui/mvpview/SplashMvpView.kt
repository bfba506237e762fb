/*
 * Extends MvpView with one callback that receives a SplashVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.SplashVo

interface SplashMvpView:MvpView {
    fun getSplashSuccess(it:SplashVo)
}
