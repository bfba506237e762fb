/*
 * Fetches the exchange order list through HttpApi and drives ExchangeMvpView: loading first, then
 * page success with the result, or a data error with the throwable passed to HttpErrorHelper.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.ExchangeMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import io.reactivex.functions.Consumer

import javax.inject.Inject

class ExchangePresenter @Inject constructor(
    var api: HttpApi
) : BasePresenter<ExchangeMvpView>() {

    fun getExchangeOrderList(){
        mvpView?.onLoading("")
        api.getExchangeOrderList().run { subscribeX(runOnMainThread(this),
            Consumer {exchangeOrderVo ->  mvpView?.onPageSuccess()
                mvpView?.getExchangeOrderSuccess(exchangeOrderVo) },
            Consumer {
                mvpView?.onDataError("")
                HttpErrorHelper.ofMsg(it)
            })
        }
    }
}
