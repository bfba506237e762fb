/*
 * Fetches recommended products, user info, order counts and several manager, wallet and studio
 * records for a MineMvpView, each through its own HttpApi call. Every method follows one pattern:
 * make the request, apply runOnMainThread, then subscribeX. A response with code 200 goes to the
 * matching view callback, any other code shows its message as a short toast, and a stream error
 * goes to HttpErrorHelper.ofMsg. The view is reached through mvpView?, so a result that arrives
 * while no view is attached is dropped. The methods share no state and may be called in any order.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.ManagerUidForm
import cn.garberio.zlyj.ui.mvpview.MineMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

/**
 * HttpApi comes in through the constructor, and the attached view is read from BasePresenter as
 * mvpView.
 */
class MinePresenter @Inject constructor(var api: HttpApi) : BasePresenter<MineMvpView>() {

    fun getProductsRecommandList(page: Int = 1) {
        // Offset is page times 20 with a fixed limit of 20, so the default page 1 asks for items
        // 20 to 39 and page 0 asks for items 0 to 19.
        api.getProdcutsRecommendList(offset = page*20, limit = 20)
            .runOnMainThread()
            .subscribeX(
                onNext = {
                    if (it.code == 200) {
                        // The whole response object, not only its payload, is handed to the view.
                        mvpView?.getHomeProductsRecommandSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }

                },
                onError = {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun getUserInfo() {
        api.getUserInfo()
            .runOnMainThread()
            .subscribeX(
                onNext = {
                    if (it.code == 200) {
                        mvpView?.getUserInfoSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }
                },
                onError = {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun getUserOrder() {
        api.getOrderNum()
            .runOnMainThread()
            .subscribeX(
                onNext = {
                    if (it.code == 200) {
                        mvpView?.getUserOrderSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }
                },
                onError = {
                    HttpErrorHelper.ofMsg(it)
                })

    }

    fun getManagerStatus() {
        // The status call sends the UID converted to Long inside a ManagerUidForm body, while the
        // wallet and studio calls below pass App.getUID() as it is.
        api.getManagerStatus(ManagerUidForm(App.getUID().toLong()))
            .runOnMainThread()
            .subscribeX(
                onNext = {
                    if (it.code == 200) {
                        mvpView?.getManagerStatusSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }
                },
                onError = {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun getManagerWallet(){
        api.getManagerWallet(App.getUID())
            .runOnMainThread()
            .subscribeX(
                onNext = {
                    if (it.code == 200) {
                        mvpView?.getManagerWalletSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }
                },
                onError = {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * Unlike the other requests here, a stream error on this call also notifies the view through
     * onPostEnd before the error helper runs, while a non-200 code only shows a toast.
     */
    fun getManagerStudioById() {
        api.getManagerStudioById(App.getUID())
            .runOnMainThread()
            .subscribeX(
                onNext = {
                    if (it.code == 200){
                        mvpView?.getManagerStudioByIdSuccess(it)
                    }else{
                        ToastUtil.showShort(it.message!!)
                    }
                },
                onError = {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                }
            )
    }

    /**
     * Both studio lookups from here on take the id from the caller instead of reading
     * App.getUID(), so the caller must already know that id.
     */
    fun getManagerStudioWallet(id:Int){
        api.getManagerStudioWallet(id)
            .runOnMainThread()
            .subscribeX(
                onNext = {
                    if (it.code == 200){
                        mvpView?.getManagerStudioWalletSuccess(it)
                    }else{
                        ToastUtil.showShort(it.message!!)
                    }
                },
                onError = {
                    HttpErrorHelper.ofMsg(it)
                }
            )
    }

    fun getManagerStudioCountById(id: Int) {
        api.getManagerStudioCountById(id)
            .runOnMainThread()
            .subscribeX(
                onNext = {
                    if (it.code == 200){
                        mvpView?.getManagerStudioCountByIdSuccess(it)
                    }else{
                        ToastUtil.showShort(it.message!!)
                    }
                },
                onError = {
                    HttpErrorHelper.ofMsg(it)
                }
            )
    }
}
