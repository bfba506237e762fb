/*
 * Loads product reviews page by page for the item named by aliasId and hands each response
 * straight to EvaluateDetailMvpView. Errors go only to HttpErrorHelper.ofMsg, and no busy
 * indicator is shown.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.EvaluateDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import io.reactivex.functions.Consumer

import javax.inject.Inject

class EvaluateDetailPresenter @Inject constructor(var api: HttpApi) : BasePresenter<EvaluateDetailMvpView>() {


    /**
     * 获取商品评价
     */
    fun getProductReviews(page: Int, type: Int, aliasId: String) {
        // Pages hold 20 items and page counts from zero, so page 2 sends 40 and 20.
        api
                .getProductReviews(page * 20, 20, type, aliasId)
                .runOnMainThread()
                .subscribeX(Consumer { productsReviewsVo ->
                    mvpView?.getProductReviewsSuccess(productsReviewsVo)
                }, Consumer { throwable ->
                    HttpErrorHelper.ofMsg(throwable)
                })
    }


}
