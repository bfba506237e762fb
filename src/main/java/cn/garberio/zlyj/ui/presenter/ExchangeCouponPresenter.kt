/*
 * Redeems a coupon code through HttpApi and reports the result to ExchangeCouponMvpView, with
 * onPost and onPostEnd around the request.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.ExchangeCouponMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import io.reactivex.functions.Consumer

import javax.inject.Inject

class ExchangeCouponPresenter @Inject constructor(var api: HttpApi) :
        BasePresenter<ExchangeCouponMvpView>() {


    /**
     * 兑换优惠券
     */
    fun exchangeCoupon(code: String) {
        // An empty code is rejected locally with a toast, before onPost, so no onPostEnd is owed;
        // a code of only spaces is not empty and is still sent.
        if(code.isEmpty()){
            ToastUtil.showShort("请输入兑换码")
            return
        }
        mvpView?.onPost()
        api
                .exchangeCoupon(code)
                .runOnMainThread()
                .subscribeX(Consumer { vo ->
                    mvpView?.onPostEnd()
                    if (vo.code == 200) {
                       mvpView?.onExchangeSucceed()
                    } else {
                        // toString on the nullable message shows a null message as the text null
                        // instead of throwing.
                        ToastUtil.showShort(vo.message.toString())
                    }
                }, Consumer { throwable ->
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(throwable)
                })
    }


}
