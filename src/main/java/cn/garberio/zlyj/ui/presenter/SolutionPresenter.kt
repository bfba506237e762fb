/*
 * Fetches an FAQ description by id and passes only the response's data field to the view's
 * onDetail.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.SolutionMvpView
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * 解决方案
 */
class SolutionPresenter @Inject constructor(var api: HttpApi
) : BasePresenter<SolutionMvpView>() {

    /**
     * The view gets no loading, empty or error state from this call, only the detail when it
     * succeeds.
     */
    fun fetchFaqsDes(id: Int) {
        // errors are ignored here
        api.getFaqsDes(id).runOnMainThread().subscribeX(
                Consumer { mvpView?.onDetail(it.data) },
                Consumer { })
    }

}
