/*
 * Loads a bottom banner and paged virtual-product lists for GoodsOriginListMvpView, with results
 * delivered on the main thread. Paging uses offset page * 20 and a size of 20.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.HomeBannerVo
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.mvpview.GoodsOriginListMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class GoodsOriginListPresenter @Inject constructor(var api: HttpApi) : BasePresenter<GoodsOriginListMvpView>() {

    fun getOriginBottomBanner() {
        api.getOriginBottomBanner().runOnMainThread().subscribeX(Consumer<HomeBannerVo> {
            mvpView?.getBannerImgs(it)
        }, Consumer<Throwable> {
            // A banner failure goes only to HttpErrorHelper, and the view gets no error callback.
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun getVirtualProduct(virtualId: Int, page: Int) {
        // Only page 0 drives the view's loading, error and success states. Later pages, for
        // example page 3, only deliver data or a message.
        if (page == 0) {
            mvpView?.onLoading()
        }
        api.getVirtualProduct(virtualId, page * 20, 20).runOnMainThread().subscribeX(Consumer<VirtualProductVo> {
            if (it.code != 200) {
                if (page == 0) {
                    mvpView?.onDataError()
                }
                // Any page with a non-200 code shows its message as a toast, not just the first.
                ToastUtil.showShort(it.message!!)
            } else {
                if (page == 0) {
                    mvpView?.onPageSuccess()
                }
                // The virtualId of the request is passed back together with the response.
                mvpView?.getVirtualProductSuccess(it, virtualId)
            }
        }, Consumer<Throwable> {
            if (page == 0) {
                mvpView?.onDataError()
            }
            HttpErrorHelper.ofMsg(it)
        })
    }
}
