/*
 * Fetches wallet data for the view through two independent requests, user info and point income.
 * Each passes its response straight to the view. Errors only reach HttpErrorHelper.ofMsg, so
 * nothing tells the view that a request failed.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.MyWalletMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class MyWalletPresenter @Inject constructor(var api: HttpApi): BasePresenter<MyWalletMvpView>() {


    fun getUserInfo(){
        api.getUserInfo().runOnMainThread().subscribeX(Consumer {
            mvpView?.getUserInfoSuccess(it)

        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun getPointHistory(){
        // The point-income response is delivered through getTopupHistorySuccess, so that view
        // method receives point data.
        api.getPointIncome().runOnMainThread().subscribeX(Consumer {
            mvpView?.getTopupHistorySuccess(it)

        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }
}
