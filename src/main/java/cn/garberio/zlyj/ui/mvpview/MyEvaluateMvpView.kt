/*
 * Extends MvpView with one callback taking a MyReviewVo and three parameterless callbacks that
 * pass no data back.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.MyReviewVo

interface MyEvaluateMvpView:MvpView{
    fun getMyReviewSuccess(it:MyReviewVo)
    fun deleteMyReviewSuccess()
    fun hideMyReviewSuccess()
    fun updateMyReviewSuccess()
}
