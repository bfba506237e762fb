/*
 * Loads pages of recommendation history for the user in App.UID, either merchants or products,
 * with 20 items per request. Each method sends one query and reports back to the view. A non-200
 * code or a transport error calls onDataError. Success calls onPageSuccess and then the matching
 * success callback with the whole response.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.QueryRecommendHistoryForm
import cn.garberio.zlyj.ui.mvpview.RecommendHistoryMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class RecommendHistoryPresenter @Inject constructor(var api: HttpApi) : BasePresenter<RecommendHistoryMvpView>() {


    /**
     * 推荐商家历史
     */
    fun quertRecommendMerchants(page: Int) {
        // page acts as zero-based: page 0 sends 0 and 20, and page 2 sends 40 and 20, so each page
        // starts 20 items after the one before.
        api.quertRecommendMerchants(QueryRecommendHistoryForm(App.UID, page * 20, 20))
                .runOnMainThread()
                .subscribeX({
                    if (it.code != 200) {
                        mvpView?.onDataError()
                        ToastUtil.showShort("服务数据错误：" + it.code)
                        // The early return keeps onPageSuccess from running for a failed response;
                        // the toast shows the raw code, e.g. 500.
                        return@subscribeX
                    }

                    mvpView?.onPageSuccess()
                    mvpView?.quertRecommendMerchantsSuccess(it)

                }, {
                    mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 推荐商品历史
     */
    fun quertRecommendProducts(page: Int) {
        // Paging and error handling are the same as in quertRecommendMerchants; only the endpoint
        // and the success callback differ.
        api.quertRecommendProducts(QueryRecommendHistoryForm(App.UID, page * 20, 20))
                .runOnMainThread()
                .subscribeX({
                    if (it.code != 200) {
                        mvpView?.onDataError()
                        ToastUtil.showShort("服务数据错误：" + it.code)
                        return@subscribeX
                    }

                    mvpView?.onPageSuccess()
                    mvpView?.quertRecommendProductsSuccess(it)

                }, {
                    mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                })
    }

}
