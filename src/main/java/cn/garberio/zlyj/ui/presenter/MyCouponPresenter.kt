/*
 * Fetches the user's coupons for the status the caller passes and hands the response to
 * getMyCouponsSuccess. Errors only go to HttpErrorHelper.ofMsg, so on failure the view gets no
 * callback.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.MyCouponMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class MyCouponPresenter @Inject constructor(var api:HttpApi): BasePresenter<MyCouponMvpView>() {

    fun getMyCoupons(status:Int){

        api.getMyCoupons(status).runOnMainThread().subscribeX(Consumer {
            mvpView?.getMyCouponsSuccess(it)

        },Consumer{
            HttpErrorHelper.ofMsg(it)
        })
    }
}
