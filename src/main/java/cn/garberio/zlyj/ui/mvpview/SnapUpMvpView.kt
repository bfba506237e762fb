/*
 * Extends MvpView with two callbacks that both receive a SnapListVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.SnapListVo

interface SnapUpMvpView:MvpView {
    fun querySnapListSuccess(it: SnapListVo)
    fun querySnapHtoListSuccess(it: SnapListVo)
}
