/*
 * Sends a merchant recommendation form through the injected HttpApi and observes the reply on the
 * main thread. A reply with code 200 goes to the attached view, other codes show the server
 * message as a toast, and request errors go to HttpErrorHelper.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.RecommendMerchantForm
import cn.garberio.zlyj.ui.mvpview.RecommendMerchantMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class RecommendMerchantPresenter @Inject constructor(
        var api: HttpApi
) : BasePresenter<RecommendMerchantMvpView>() {

    fun recommendMerchant(form: RecommendMerchantForm) {
        api.recommendMerchant(form)
                .runOnMainThread()
                .subscribeX({
                    if (null != it.code && 200 == it.code) {
                        // mvpView is nullable, so if no view is attached the successful reply is
                        // dropped without notice.
                        mvpView?.recommendMerchantSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }


}
