/*
 * Loads one page of low-price goods for a virtual category id, at 20 items per page. A reply whose
 * code is not 200 counts as a failure: its message is shown as a toast and the empty page is
 * displayed. A thrown error goes to the view's data-error state and to HttpErrorHelper.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.SpecialSellingView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * 超低价
 */
class SpecialSellingPresenter @Inject constructor(var api: HttpApi
) : BasePresenter<SpecialSellingView>() {

    fun getSpecialSellingGoods(
            virtualId: Int,
            page: Int
    ) {
        // Page 3 gives offset 60 and limit 20.
        api.getTipGoodsList(virtualId, page * 20, 20).runOnMainThread().subscribeX(
                Consumer {
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message!!)
                        mvpView?.onPageEmpty()
                    } else {
                        mvpView?.onPageSuccess()
                        // virtualId is handed back together with the result it was requested for.
                        mvpView?.getSpecialSellingGoodsSuccess(it, virtualId)
                    }
                },
                Consumer {
                    // A throwable with no message gives the view an empty string.
                    mvpView?.onDataError(it.message ?: "")
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

}
