/*
 * Extends MvpView with two callbacks, one receiving a CateVo and one a FaqsVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.CateVo
import cn.garberio.zlyj.pojo.FaqsVo

interface NormalProblemMvpView:MvpView{
    fun getCateSuccess(it:CateVo)
    fun getFaqsSuccess(it:FaqsVo)
}
