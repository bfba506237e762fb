/*
 * Requests logistics data for a code and an order id. It reports the outcome to the view through
 * one data callback and one error callback.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.LogicsticsDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class LogicsticsDetailPresenter @Inject constructor(var api: HttpApi) : BasePresenter<LogicsticsDetailMvpView>() {

    fun fetchLogistics(code: String?, orderId: String?) {
        api.fetchLogistics(code, orderId)
                .runOnMainThread()
                .subscribeX({ vo ->
                    when {
                        vo.code == 200 -> {
                            mvpView?.onLogisticsData(vo.data!!)
                        }
                        else -> {
                            // A non-200 reply hands the whole response to the view so it can read
                            // the code and message.
                            mvpView?.onLogisticsError(vo)
                        }
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                    // A transport failure sends null instead, which lets the view tell it apart
                    // from a reply the server rejected.
                    mvpView?.onLogisticsError(null)

                })
    }
}
