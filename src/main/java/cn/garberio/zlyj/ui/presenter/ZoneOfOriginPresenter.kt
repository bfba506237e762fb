/*
 * Feeds ZoneOfOriginMvpView from two independent requests. getOriginTopBanner puts the view into
 * its loading state before the request is made. It then either marks the page successful and
 * passes the unchecked response to getBannerImgs, or reports a data error. getVirtualName touches
 * the view only on code 200. Any other code only toasts the server message, and a failed request
 * goes to HttpErrorHelper alone, so the page state stays as it was.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.ZoneOfOriginMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ZoneOfOriginPresenter @Inject constructor(var api: HttpApi)
    : BasePresenter<ZoneOfOriginMvpView>() {


    fun getOriginTopBanner(){
        mvpView?.onLoading("")
        api.getOriginTopBanner()
                .runOnMainThread()
                .subscribeX(Consumer {
                    mvpView?.onPageSuccess()
                    mvpView?.getBannerImgs(it)
                } , Consumer {
                    mvpView?.onDataError("")
                    HttpErrorHelper.ofMsg(it)
                })
    }


    fun getVirtualName(){
        api.getVirtualName(1)
                .runOnMainThread()
                .subscribeX(Consumer {
                    when(it.code){
                        200 -> {
                            mvpView?.getVirtualNameSuccess(it)
                        }
                        else -> {
                            // The !! expects a non-200 response to carry a message, and it throws
                            // when that message is null.
                            ToastUtil.showShort(it.message!!)
                        }
                    }
                } , Consumer {
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
