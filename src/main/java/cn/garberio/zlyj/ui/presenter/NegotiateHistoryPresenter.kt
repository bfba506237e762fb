/*
 * Fetches the exchange history for one exchange id through HttpApi and routes the response to the
 * attached view, to a toast, or to HttpErrorHelper.ofMsg when the call fails.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.NegotiateHistoryMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class NegotiateHistoryPresenter @Inject constructor(var api: HttpApi) : BasePresenter<NegotiateHistoryMvpView>() {

    //协商历史
    fun getRefundsHistory(exchangeId: Long) {
        subscribeX(api.getExchangeHistory(exchangeId).runOnMainThread(), Consumer {
            // Only code 200 reaches the view; with no view attached, mvpView?. skips the call
            // silently.
            if (it.code == 200) mvpView?.getRefundsHistorySuccess(it) else
                ToastUtil.showShort(it.message!!)
        }, Consumer { HttpErrorHelper.ofMsg(it) })
    }
}
