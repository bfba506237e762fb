/*
 * Loads recommended products and a red packet for a pay-success screen and reports both to
 * PaySuccessMvpView through the null-safe mvpView. The list call drives page states, while the red
 * packet call stays silent unless it succeeds.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.RedPackageForm
import cn.garberio.zlyj.ui.mvpview.PaySuccessMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class PaySuccessPresenter @Inject constructor(var api: HttpApi):BasePresenter<PaySuccessMvpView>() {

    fun getProductsRecommandList(page: Int) {
        mvpView?.onLoading()
        // Page size is fixed at 20. Success is judged by the success flag rather than a code, and
        // a false flag is shown as an empty page instead of an error.
        api.getProdcutsRecommendList(page,20)
                .runOnMainThread()
                .subscribeX({
                    if(it.success!!){
                        mvpView?.onPageSuccess()
                        mvpView?.getHomeProductsRecommandSuccess(it)
                    }else{
                        mvpView?.onPageEmpty()
                    }
                },{
                    mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                })
    }
    fun getRedPackage(payId: String) {
        // Sends App.UID with payId. Only code 200 reaches onRedPackage; any other reply or a
        // thrown error leaves the screen unchanged.
        api.fetchRedPacket(RedPackageForm(App.UID,payId))
                .runOnMainThread()
                .subscribeX({
                    if (it.code == 200) {
                        mvpView?.onRedPackage(it.data!!)
                    }
                }, {
                    // errors are ignored here
                })
    }
}
