/*
 * Runs product searches and brand lookups through HttpApi and reports the results to the attached
 * SearchResultsMvpView. Each method passes the api stream through runOnMainThread and subscribeX,
 * with one Consumer for responses and one for errors. Each view call goes through mvpView?., so
 * callbacks are skipped while no view is attached.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.SearchResultsMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import javax.inject.Inject

class SearchResultsPresenter @Inject constructor(var api: HttpApi) : BasePresenter<SearchResultsMvpView>() {


    fun queryProducts(name: String?,
                      merchantId: Int?,
                      sort: Int?,
                      brandIds: List<Int>?,
                      max: BigDecimal?,
                      min: BigDecimal?,
                      offset: Int?,
                      categoryId: Int?) {
        mvpView?.onLoading()
        // The page size is fixed at 20 and passed between offset and categoryId; every nullable
        // filter is forwarded unchanged.
        api.queryProducts(name, merchantId, sort, brandIds, max, min, offset, 20, categoryId)
                .runOnMainThread()
                .subscribeX(Consumer {
                    // A response whose success flag is false is shown as an empty page, not an
                    // error; only errors from the stream reach onDataError.
                    if (it.success!!) {
                        mvpView?.onPageSuccess()
                        mvpView?.queryProductsSuccess(it)
                    } else {
                        mvpView?.onPageEmpty()
                    }
                }, Consumer {
                    mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * Unlike queryProducts, no loading state is shown, and failures go only to HttpErrorHelper,
     * never to the view.
     */
    fun getBrands() {
        api.getBrands()
                .runOnMainThread()
                .subscribeX(Consumer {
                    mvpView?.getBrandsSuccess(it)
                },Consumer{
                    HttpErrorHelper.ofMsg(it)
                })

    }
}
