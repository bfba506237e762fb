/*
 * Fetches a page of logistic notices through HttpApi and reports success, a server message or a
 * network error to the NoticeLogisticMvpView.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.NoticeLogisticMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class NoticeLogisticPresenter @Inject constructor(var api: HttpApi) : BasePresenter<NoticeLogisticMvpView>() {

    fun getLoisticNotice(page: Int) {
        // Passes 0 first and page * 20 second, with no third argument; page 3 gives 60.
        subscribeX(api.getNoticeList(0, page * 20).runOnMainThread(), Consumer {
            if (it.code == 200) {
              mvpView?.onPageSuccess()
                mvpView?.getNoticeLogistic(it)
            }
            else ToastUtil.showShort(it.message.toString())
        }, Consumer { mvpView?.onDataError("");HttpErrorHelper.ofMsg(it) })
    }
}
