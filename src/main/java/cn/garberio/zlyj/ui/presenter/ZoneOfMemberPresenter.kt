/*
 * Loads one page of products for ZoneOfMemberMvpView with offset page * 20 and limit 20, so page 2
 * gives offset 40. No response code is checked: any emitted response is passed whole to
 * queryProductByNameSuccess. A failed request calls onDataError and hands the throwable to
 * HttpErrorHelper.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.ZoneOfMemberMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ZoneOfMemberPresenter @Inject constructor(var api: HttpApi)
    : BasePresenter<ZoneOfMemberMvpView>() {

    fun queryProductByName(page: Int){
        api.queryProductByName(offset = page * 20, limit = 20)
                .runOnMainThread()
                .subscribeX(Consumer {
                    mvpView?.onPageSuccess()
                    mvpView?.queryProductByNameSuccess(it)
                } , Consumer {
                    mvpView?.onDataError("")
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
