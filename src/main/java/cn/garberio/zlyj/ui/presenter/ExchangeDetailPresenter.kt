/*
 * Drives an exchange detail screen: it loads the exchange and its order, fetches logistics, and
 * posts cancel, confirm and shipping-number actions through HttpApi, with results going back to
 * ExchangeDetailMvpView. The methods share only api and the view, so they can be called in any
 * order. The posting actions pair onPost with onPostEnd in both consumers. Of the loading methods,
 * only getOrderDetail shows a busy state, using onLoading followed by onPageSuccess or
 * onDataError. Code 200 marks success everywhere.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.AddExchangeLogisticBody
import cn.garberio.zlyj.ui.mvpview.ExchangeDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import io.reactivex.functions.Consumer

import javax.inject.Inject

class ExchangeDetailPresenter@Inject constructor(var api: HttpApi) : BasePresenter<ExchangeDetailMvpView>() {

    /**
     * 获取换货详情
     */
    fun getExchangeDetail(exchangeId: Long) {
        // Loads without onPost: a failing response only toasts its message, and thrown errors only
        // reach HttpErrorHelper.
        api
                .getExchangeDetail(exchangeId)
                .runOnMainThread()
                .subscribeX(Consumer { logisticsVo ->
                    if (logisticsVo.code != 200) {
                        ToastUtil.showShort(logisticsVo.message!!)
                    } else {
                        mvpView?.getExchangeDetailSuccess(logisticsVo)
                    }
                }, Consumer { throwable ->
                    HttpErrorHelper.ofMsg(throwable)
                })
    }

    /**
     * 取消换货
     */
    fun cancelExchange(exchangeId: Long) {
        mvpView?.onPost()
        api
                .cancelExchange(exchangeId)
                .runOnMainThread()
                .subscribeX(Consumer { postVo ->
                    mvpView?.onPostEnd()
                    // cancelSuccess runs only on code 200; other codes toast the server message.
                    if (postVo.code != 200) {
                        ToastUtil.showShort(postVo.message!!)
                    } else {
                        mvpView?.cancelSuccess()
                    }
                }, Consumer { throwable ->
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(throwable)
                })
    }



    /**
     * 确认换货
     */
    fun confirmExchange(exchangeId: Long) {
        mvpView?.onPost()
        api
                .confirmExchange(exchangeId)
                .runOnMainThread()
                .subscribeX(Consumer { postVo ->
                    mvpView?.onPostEnd()
                    if (postVo.code != 200) {
                        ToastUtil.showShort(postVo.message!!)
                    } else {
                        mvpView?.confirmSuccess()
                    }
                }, Consumer { throwable ->
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(throwable)
                })
    }


    /**
     * 获取物流信息
     */
    fun fetchLogistics(code: String?, orderId: String?) {
        // Unlike the other methods, failures here reach the view: a non-200 response is passed
        // whole to onLogisticsError, and a thrown error calls it with null, so the view must
        // accept null.
        api.fetchLogistics(code, orderId)
                .runOnMainThread()
                .subscribeX(Consumer { logisticsVo ->
                    if (logisticsVo.code != 200) {
                        mvpView?.onLogisticsError(logisticsVo)
                    } else {
                        mvpView?.onLogisticsData(logisticsVo.data!!)
                    }
                }, Consumer { throwable ->
                    HttpErrorHelper.ofMsg(throwable)
                    mvpView?.onLogisticsError(null)
                })
    }

    /**
     * 获取订单详情
     */
    fun getOrderDetail(orderId: String, payId: String) {
        // onLoading is followed by onPageSuccess on code 200 or by onDataError on a thrown error;
        // a non-200 response only shows a toast and calls neither.
        mvpView?.onLoading("")
        api
                .getOrderDetail(orderId, payId)
                .runOnMainThread()
                .subscribeX(Consumer { detailVo ->
                    if (detailVo.code != 200) {
                        ToastUtil.showShort(detailVo.message.toString())
                    } else {
                        mvpView?.onPageSuccess()
                        mvpView?.getOrderDetailSuccess(detailVo)
                    }
                }, Consumer { throwable ->
                    mvpView?.onDataError("")
                    HttpErrorHelper.ofMsg(throwable)
                })
    }


    /**
     * 上传物流信息
     */
    fun addExchangeLogistic(exchangeId: Long, logisticCompany: String, logisticNo: String) {
        mvpView?.onPost()
        // The exchange id goes into the body as a string, so 15L becomes "15"; the company and
        // tracking number are passed as given.
        val addExChangeLogisticBody = AddExchangeLogisticBody(
                exchangeId.toString(),
                logisticCompany,
                logisticNo
        )
       api
                .addExchangeLogistic(addExChangeLogisticBody)
                .runOnMainThread()
                .subscribeX(Consumer { postVo ->
                    mvpView?.onPostEnd()
                    if (postVo.code != 200) {
                       ToastUtil.showShort(postVo.message!!)
                    } else {
                        mvpView?.addSuccess()
                    }
                }, Consumer { throwable ->
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(throwable)
                })
    }

}
