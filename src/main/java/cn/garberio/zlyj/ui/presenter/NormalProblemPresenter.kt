/*
 * Loads FAQ categories and paged FAQ entries through HttpApi for a NormalProblemMvpView. getCate
 * passes its result straight on, while getFaqs wraps its request in loading, page-success and
 * data-error view states.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.NormalProblemMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class NormalProblemPresenter @Inject constructor(var api: HttpApi) : BasePresenter<NormalProblemMvpView>() {

    fun getCate() {
        subscribeX(api.getCate().runOnMainThread(), Consumer { mvpView?.getCateSuccess(it) },Consumer { HttpErrorHelper.ofMsg(it) })
    }

    fun getFaqs(page: Int, cateId: Int) {
        mvpView?.onLoading("")
        // The page is scaled by 20, so page 2 passes 40 and 20.
        subscribeX(api.getFaqs(page * 20, 20, cateId).runOnMainThread(),Consumer {
            mvpView?.onPageSuccess()
            mvpView?.getFaqsSuccess(it)
        },Consumer {
            mvpView?.onDataError("")
            HttpErrorHelper.ofMsg(it) })
    }
}
