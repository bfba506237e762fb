/*
 * Sends exchange and refund review forms through HttpApi. If the code is not 200, each method
 * toasts the server message. On 200 it calls its own success callback with the response and the
 * caller's type. Failures are handed to HttpErrorHelper.ofMsg, and no loading state is shown.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.ExchangesReviewForm
import cn.garberio.zlyj.model.form.RefundsReviewForm
import cn.garberio.zlyj.ui.mvpview.AfterSaleAssessMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import javax.inject.Inject

class AfterSaleAssessPresenter @Inject constructor(var api: HttpApi) : BasePresenter<AfterSaleAssessMvpView>() {

    /**
     * type is not sent to the server. It only travels back unchanged to exchangesReviewSuccess, so
     * the view gets it alongside the response.
     */
    fun exchangesReview(form: ExchangesReviewForm, type:Int) {
        api.exchangesReview(form)
                .runOnMainThread()
                .subscribeX({
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message!!)
                    } else {
                        mvpView?.exchangesReviewSuccess(it,type)
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * Follows the same flow as exchangesReview, and type is likewise passed back to
     * refundsReviewSuccess.
     */
    fun refundsReview(form:RefundsReviewForm,type:Int){
        api.refundsReview(form)
                .runOnMainThread()
                .subscribeX({
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message!!)
                    } else {
                        mvpView?.refundsReviewSuccess(it,type)
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
