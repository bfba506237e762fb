/*
 * Fetches product categories and pages of products for a sort screen. Both requests branch on the
 * response's success flag. When it is true, the data goes to the view; when it is false, the empty
 * page is shown. A thrown error shows the data-error state and goes to HttpErrorHelper.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.SortMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * sort
 */

class SortPresenter @Inject constructor(var api: HttpApi) : BasePresenter<SortMvpView>() {

    fun getCategories() {
        // onPost is raised before the request, and the success, false-flag and error paths each
        // call onPostEnd, so this busy state is closed on every outcome.
        mvpView?.onPost()
        api.getCategories().runOnMainThread().subscribeX(
                Consumer {
                    // On success, the categories reach the view before onPostEnd; on a false flag,
                    // onPostEnd comes first and then the empty page.
                    if (it.success!!) {
                        mvpView?.getCategoriesSuccess(it)
                        mvpView?.onPostEnd()
                    } else {
                        mvpView?.onPostEnd()
                        mvpView?.onPageEmpty()
                    }
                },
                Consumer {
                    mvpView?.onPostEnd()
                    mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

    /**
     * limit is fixed at 20. offset and categoryId are passed through as given.
     */
    fun queryProducts(sort: Int?, offset: Int?, categoryId: Int?) {
        // Null sort, offset or categoryId values go to the API unchanged, and the caller works out
        // the offset itself, unlike the page-based presenters.
        api.queryProducts(sort = sort, offset = offset, limit = 20, categoryId = categoryId).runOnMainThread().subscribeX(
                Consumer {
                    if (it.success!!) {
                        mvpView?.onPageSuccess()
                        mvpView?.queryProductsSuccess(it)
                    } else {
                        mvpView?.onPageEmpty()
                    }
                },
                Consumer {
                    mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

}
