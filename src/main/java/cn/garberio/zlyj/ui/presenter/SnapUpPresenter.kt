/*
 * Loads flash-sale product lists from HttpApi, turning a page number into an offset and limit
 * request body. Each call subscribes through subscribeX with a success consumer and an error
 * consumer. The view is reached through the nullable mvpView, so any callback that arrives with no
 * view attached does nothing.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.QuerySnapBody
import cn.garberio.zlyj.ui.mvpview.SnapUpMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * 限时抢购
 */
class SnapUpPresenter @Inject constructor(var api: HttpApi) : BasePresenter<SnapUpMvpView>() {

    fun querySnapList(page: Int) {
        // The offset is page times 20, so page 2 asks for at most 20 items starting at offset 40.
        api.querySnapList(QuerySnapBody(offset = page * 20, limit = 20)).runOnMainThread().subscribeX(
                Consumer {
                    mvpView?.onPageSuccess()
                    mvpView?.querySnapListSuccess(it)
                },
                Consumer {
                    mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

    fun querySnapListV2(page: Int) {
        // The offset still steps by 20 per page, but the limit is 100, and the result goes to the
        // same querySnapListSuccess callback as querySnapList.
        api.querySnapListV2(QuerySnapBody(offset = page * 20, limit = 100)).runOnMainThread().subscribeX(
                Consumer {
                    mvpView?.onPageSuccess()
                    mvpView?.querySnapListSuccess(it)
                },
                Consumer {
                    mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

    /**
     * The hot list only reports success: on error no view state is set, and only HttpErrorHelper
     * receives the throwable.
     */
    fun querySnapHotList(page: Int) {
        api.querySnapHotList(QuerySnapBody(offset = page * 20, limit = 20)).runOnMainThread().subscribeX(
                Consumer {
                    mvpView?.querySnapHtoListSuccess(it)
                },
                Consumer {
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

}
