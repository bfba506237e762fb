/*
 * Fetches one page of the order list for an unassessed-orders screen and marks the page as
 * successful or in error on the view.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.UnassessOrderMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class UnassessOrderPresenter @Inject constructor(
    var api: HttpApi
) :BasePresenter<UnassessOrderMvpView>() {

    fun getUnassessOrder(queryType: Int, page:Int, query:String ?= null) {
        // The third argument is page times 20, so page 3 sends 60. query defaults to null when
        // omitted.
        api.getOrderList(queryType,query,page*20)
            .runOnMainThread().subscribeX({
                mvpView?.onPageSuccess()
                mvpView?.getOrderSuccess(it)
            }, {
                mvpView?.onDataError()
                HttpErrorHelper.ofMsg(it)
            })
    }

}
