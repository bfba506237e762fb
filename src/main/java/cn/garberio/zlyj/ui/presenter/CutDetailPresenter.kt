/*
 * Backs the bargain order detail screen, which loads the order, helps cut it, fetches a share code
 * and loads shop info. Each request moves to the main thread, and transport errors go to
 * HttpErrorHelper.ofMsg. Except for shop info, a response only counts as success when its code is
 * exactly 200, and a missing code is treated as failure. The detail load drives the page states
 * onLoading, onPageSuccess and onDataError. The help action brackets itself with onPost and
 * onPostEnd.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.BargainHelpRequest
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.ui.mvpview.CutDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class CutDetailPresenter @Inject constructor(var api: HttpApi) : BasePresenter<CutDetailMvpView>() {

    fun getShareCode(it: ShareCodeData) {
        // Precondition: all five ShareCodeData fields must be set, because each one is asserted
        // non-null before the request is built.
        api.getProductShareCode(it.targetId!!, it.targetTitle!!, it.targetImg!!, it.type!!, it.price!!)
                .runOnMainThread()
                .subscribeX({ vo ->
                    val code = vo.code
                    // On failure the server message is toasted with fixed text appended, and the
                    // view is not called.
                    if (code == null || code != 200) {
                        ToastUtil.showShort(vo.message + " 获取验证码失败！")
                        return@subscribeX
                    }
                    mvpView?.getShareCodeSuccess(vo)
                }) {
                    HttpErrorHelper.ofMsg(it)
                }
    }

    fun queryCutOrderDetail(bargainUserJoinId: Long, id: Int) {
        mvpView?.onLoading("")
        api.queryCutOrderDetail(bargainUserJoinId, id)
                .runOnMainThread()
                .subscribeX({
                    val code = it.code
                    // A failed response both puts the page into its error state with the server
                    // message and shows that message as a toast.
                    if (code == null || code != 200) {
                        mvpView?.onDataError(it.message!!)
                        ToastUtil.showShort(it.message!!)
                    } else {
                        // The page state switches to success before the order data is bound.
                        mvpView?.onPageSuccess()
                        mvpView?.queryCutOrderSuccess(it.data!!)
                    }
                }, {
                    // A transport error shows the error state without a message.
                    mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun helpCutOrder(bargainUserJoinId: Long) {
        mvpView?.onPost()
        api.helpCutOrder(BargainHelpRequest(bargainUserJoinId))
                .runOnMainThread()
                .subscribeX({
                    val code = it.code
                    if (code == null || code != 200) {
                        ToastUtil.showShort(it.message!!)
                    } else {
                        mvpView?.helpCutOrderSuccess(it)
                    }
                    // onPostEnd runs after both branches here and also in the error callback, so
                    // the progress state is cleared whatever the outcome.
                    mvpView?.onPostEnd()
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun getShopInfo(merchantId: Int) {
        // Unlike the other calls, the shop response goes to the view without any code check.
        api.getShopInfo(merchantId)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.getShopInfoSuccess(it)
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
