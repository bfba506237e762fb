/*
 * Fetches an order list through HttpApi and passes it on the main thread to CommentSuccessMvpView.
 * Failures go only to HttpErrorHelper.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.CommentSuccessMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

/**
 * Loads the orders still to review (queryType 4, the first page) for the success page.
 */
class CommentSuccessPresenter @Inject constructor(var api: HttpApi) : BasePresenter<CommentSuccessMvpView>() {

    fun getOrder() {
        api.getOrderList(4, null, 0)
            .runOnMainThread().subscribeX({
                mvpView?.getOrderSuccess(it)
            }, {
                // On error the view gets no callback and no error state, so getOrderSuccess simply
                // never runs.
                HttpErrorHelper.ofMsg(it)
            })
    }
}
