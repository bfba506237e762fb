/*
 * Fetches a page of platform notices through the same getNoticeList call as the logistic
 * presenter. It passes 1 as the first argument and an explicit 20 as the third.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.NoticePlatformMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class NoticePlatformPresenter @Inject constructor(
    var api: HttpApi
) : BasePresenter<NoticePlatformMvpView>() {

    fun getPlatNoticeList(page: Int) {
        // Page is zero-based and scaled to an offset of 20 items per page, as the logistic notice
        // call does.
        subscribeX(
            api.getNoticeList(1, page * 20, 20).runOnMainThread(), Consumer {
                // Only code 200 updates the view, with onPageSuccess before the list is delivered;
                // other codes show the message as a toast.
                if (it.code == 200) {
                    mvpView?.onPageSuccess()
                    mvpView?.getPlatNoticeSuccess(it)
                }
                else ToastUtil.showShort(it.message!!)
            }, Consumer {
                // Network failures call onDataError on the view, then pass the throwable to
                // HttpErrorHelper.ofMsg.
                mvpView?.onDataError("");HttpErrorHelper.ofMsg(it)
            })
    }
}
