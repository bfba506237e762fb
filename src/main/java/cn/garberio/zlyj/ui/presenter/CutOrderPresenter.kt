/*
 * Presenter for the bargain order list screen, which pages through cut orders twenty at a time.
 * queryCutThatEnterName fetches a separate list and then always triggers queryCutOrderList, so one
 * call drives both requests.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.BasePageRequest
import cn.garberio.zlyj.ui.mvpview.CutOrderMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import io.reactivex.functions.Consumer

import javax.inject.Inject

class CutOrderPresenter @Inject constructor(var api: HttpApi) : BasePresenter<CutOrderMvpView>() {

    fun queryCutOrderList(page: Int) {
        // The offset is page times 20 and the size is 20, so page 0 covers items 0–19 and page 2
        // starts at 40.
        subscribeX(api.queryListOfCutOrder(BasePageRequest(page * 20, 20)).runOnMainThread(), Consumer {
            if (it.code == null || it.code != 200) {
                ToastUtil.showShort(it.message!!)
                mvpView?.queryCutListthatEnterNameFailed()
            } else {
                mvpView?.onPageSuccess()
                mvpView?.queryCutOrderListSuccess(it)
            }

        }, Consumer {
            mvpView?.queryCutListthatEnterNameFailed()
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun queryCutThatEnterName(page:Int) {
        subscribeX(api.queryListOfCutThatEnterName().runOnMainThread(), Consumer {
            // The order list is reloaded whether or not this reply succeeded, and the error path
            // does the same. Failures in both lists are reported through
            // queryCutListthatEnterNameFailed.
            queryCutOrderList(page)
            if (it.code == null || it.code != 200) {
                ToastUtil.showShort(it.message!!)
                mvpView?.queryCutListthatEnterNameFailed()
            } else {
                mvpView?.queryCutListthatEnterNameSuccess(it)
            }
        }, Consumer {
            mvpView?.queryCutListthatEnterNameFailed()
            queryCutOrderList(page)
            HttpErrorHelper.ofMsg(it)
        })
    }
}
