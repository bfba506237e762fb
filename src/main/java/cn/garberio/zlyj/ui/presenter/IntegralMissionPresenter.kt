/*
 * Loads the data behind the points-mission screen: invite earnings, points data, points strategy,
 * user info and the points income list. Each request switches to the main thread and passes its
 * result straight to a view callback, whatever the response code. Thrown errors go to a matching
 * error consumer, which forwards them to HttpErrorHelper.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.IntegralMissionMvpView
import io.reactivex.functions.Consumer
import javax.inject.Inject

class IntegralMissionPresenter @Inject constructor(var api: HttpApi):BasePresenter<IntegralMissionMvpView>(){
    /**
     * 获取邀请收益
     */
    fun getPointInvite() {
        api.getPointInvite().runOnMainThread().subscribeX(Consumer{
            mvpView?.getInviteIntegralHistorySuccess(it)
        },IntegralMissionGetPointInviteErrorConsumer)
    }

    /**
     * 获取积分数据
     */
    fun getSixSixZero(){
        api.getPointSix().runOnMainThread().subscribeX(Consumer{
            mvpView?.getPointsSuccess(it)
        },IntegralMissionGetSixSixZeroErrorConsumer)
    }

    /**
     * 获取积分策略
     */
    fun getPointStrategy() {
        api.getPointStrategy().runOnMainThread().subscribeX(Consumer{
            mvpView?.getPointStrategy(it)
        },IntegralMissionGetPointStrategyErrorConsumer)
    }

    /**
     * 获取详细的用户信息
     */
    fun getUserInfo(){
        api.getUserInfo().runOnMainThread().subscribeX(Consumer {
            mvpView?.getUserInfoSuccess(it)
        },IntegralMissionGetUserInfoErrorConsumer)
    }

    /**
     * 获取积分收入列表
     */
    fun getPointsIncome(){
        // IntegralDetailPresenter.getIncome uses the same getPointIncome endpoint. Here the result
        // goes to getIncomePoints instead.
        api.getPointIncome().runOnMainThread().subscribeX(Consumer {
            mvpView?.getIncomePoints(it)
        },IntegralMissionGetPointsIncomeErrorConsumer)
    }
}
