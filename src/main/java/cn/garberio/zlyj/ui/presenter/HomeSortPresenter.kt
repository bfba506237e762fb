/*
 * Loads one page of virtual products for a category id and reports the result to the attached
 * view. Only page 0 drives the loading, success and error screen states, while later pages just
 * deliver data or show a message.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.mvpview.HomeSortMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class HomeSortPresenter @Inject constructor(var api: HttpApi): BasePresenter<HomeSortMvpView>() {

    fun getVirtualProduct(virtualId: Int,page:Int) {
        if (page == 0){
            mvpView?.onLoading()
        }
        // Requests 20 items starting at offset page*20, so page 2 asks for items 40 to 59.
        subscribeX(
            api.getVirtualProduct(virtualId,page*20,20).runOnMainThread(),
            Consumer<VirtualProductVo> {
                // A reply whose code is not 200 counts as a failure: its message is toasted and
                // the view gets no data.
                if (it.code != 200){
                    if (page==0){
                        mvpView?.onDataError()
                    }
                    ToastUtil.showShort(it.message!!)
                    return@Consumer
                }
                if (page == 0){
                    mvpView?.onPageSuccess()
                }
                mvpView?.getVirtualProductSuccess(it,virtualId)
            }, Consumer {
                if (page == 0){
                    mvpView?.onDataError()
                }
                HttpErrorHelper.ofMsg(it)
            }
        )
    }
}
