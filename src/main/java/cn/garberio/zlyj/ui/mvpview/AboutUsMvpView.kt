/*
 * Declares the one callback that hands an AboutUsVo to the implementing view.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.AboutUsVo

interface AboutUsMvpView: MvpView {

    /**
     * 关于我们
     */
    fun getAboutUs(it: AboutUsVo)
}
