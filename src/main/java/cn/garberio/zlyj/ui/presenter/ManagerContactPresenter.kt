/*
 * Fetches a manager studio's details, wallet and counts from HttpApi and passes each result to a
 * ManagerContactMvpView. Each call moves the response onto the main thread and checks its code. A
 * code of 200 goes to the view's success callback, and any other code shows the server's message
 * as a short toast. Only the details request also calls onPageSuccess or onDataError on the view.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.ManagerStudioContent
import cn.garberio.zlyj.pojo.ManagerStudioCountVo
import cn.garberio.zlyj.pojo.ManagerStudioWallet
import cn.garberio.zlyj.ui.mvpview.ManagerContactMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import io.reactivex.functions.Consumer

import javax.inject.Inject

class ManagerContactPresenter
@Inject constructor(var api: HttpApi) : BasePresenter<ManagerContactMvpView>(){

    fun getManagerStudioById() {
        // Takes no argument and always queries with App.UID as the id.
        api.getManagerStudioById(id = App.UID).runOnMainThread().subscribeX(Consumer<ManagerStudioContent>{
               when(it.code){
                   200 -> {
                       mvpView?.onPageSuccess()
                       mvpView?.getManagerStudioByIdSuccess(it)
                   }
                   else -> {
                       // The same server message is passed to the view as text and also shown in
                       // the toast.
                       mvpView?.onDataError(it.message.toString())
                       ToastUtil.showShort(it.message!!)
                   }
               }
           }, Consumer { e ->
            HttpErrorHelper.ofMsg(e)
        })
    }

    fun getManagerStudioWallet(id: Int){
        // Callers supply the id, and the presenter keeps no state between the wallet and count
        // requests, so they can be issued in any order.
        api.getManagerStudioWallet(id).runOnMainThread().subscribeX(Consumer<ManagerStudioWallet>{
            when(it.code){
                200 -> {
                    mvpView?.getManagerStudioWalletSuccess(it)
                }
                else -> {
                    ToastUtil.showShort(it.message!!)
                }
            }
        }, Consumer { e ->
            HttpErrorHelper.ofMsg(e)
        })
    }

    fun getManagerStudioCountById(id: Int){
        api.getManagerStudioCountById(id).runOnMainThread().subscribeX(Consumer<ManagerStudioCountVo>{
            when(it.code){
                200 -> {
                    mvpView?.getManagerStudioCountByIdSuccess(it)
                }
                else -> {
                    ToastUtil.showShort(it.message!!)
                }
            }
        }, Consumer { e ->
            HttpErrorHelper.ofMsg(e)
        })
    }
}
