/*
 * Extends MvpView with one callback whose FaqData argument is nullable.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.FaqData

interface SolutionMvpView:MvpView{
    fun onDetail(it: FaqData?)
}
