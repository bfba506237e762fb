/*
 * Fetches paged product lists through HttpApi and hands results or errors to the attached
 * GoNewMvpView on the main thread. Each method turns a zero-based page index into an offset of
 * page * 20 with a fixed size of 20, so page 2 requests items from offset 40. On success the view
 * first gets onPageSuccess and then the data. On a thrown error it gets onDataError, and
 * HttpErrorHelper takes the throwable. mvpView is null-checked at each call, so a detached view
 * simply drops the result.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.mvpview.GoNewMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class GoNewPresenter @Inject constructor(var api: HttpApi) : BasePresenter<GoNewMvpView>() {

    fun getNewProducts(page: Int) {
        api.getNewProducts(page * 20, 20).runOnMainThread().subscribeX(Consumer<ProductsRecommendVo> {
            mvpView?.onPageSuccess()
            mvpView?.getNewProducts(it)
        }, Consumer<Throwable> {
            mvpView?.onDataError()
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun getSameProducts(page: Int) {
        api.getSameProducts(page * 20, 20).runOnMainThread().subscribeX(Consumer<ProductsRecommendVo> {
            mvpView?.onPageSuccess()
            mvpView?.getSameProducts(it)
        }, Consumer<Throwable> {
            mvpView?.onDataError()
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun getVirtualProduct(virtualId: Int, page: Int) {
        api.getVirtualProduct(virtualId, page * 20, 20).runOnMainThread().subscribeX(Consumer<VirtualProductVo> {
            // A response can arrive without a thrown error yet carry a code other than 200. It is
            // then handled like a failure, and its message is shown as a short toast.
            if (it.code != 200) {
                mvpView?.onDataError()
                ToastUtil.showShort(it.message!!)
            } else {
                mvpView?.onPageSuccess()
                mvpView?.getVirtualProductSuccess(it)
            }
        }, Consumer<Throwable> {
            mvpView?.onDataError()
            HttpErrorHelper.ofMsg(it)
        })
    }
}
