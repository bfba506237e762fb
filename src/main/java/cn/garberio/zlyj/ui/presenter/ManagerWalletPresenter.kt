/*
 * Loads the data for a manager wallet screen. Each method starts one HttpApi request, wraps it
 * with runOnMainThread and passes it to subscribeX with a success callback and an error callback.
 * Results go to the attached ManagerWalletMvpView, and calls made with ?. are skipped while
 * mvpView is null. Where the response code is checked, only 200 is forwarded and other codes show
 * the server message as a toast. Request failures go to HttpErrorHelper.ofMsg.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.ManagerUidForm
import cn.garberio.zlyj.ui.mvpview.ManagerWalletMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class ManagerWalletPresenter @Inject constructor(var api: HttpApi) : BasePresenter<ManagerWalletMvpView>() {

    /**
        * 获取管家钱包信息
        */
    fun getManagerWallet() {
        // Puts the view into its loading state before the request; each outcome below then ends it
        // with onPageSuccess or onDataError.
        mvpView?.onLoading("")
        subscribeX(

                api.getManagerWallet(App.UID).runOnMainThread(),
                { postVo ->
                    if(postVo.code == 200) {
                        mvpView?.getManagerWalletSuccess(postVo)
                        mvpView?.onPageSuccess()
                    }else {
                        mvpView?.onDataError(postVo.message.toString())
                        ToastUtil.showShort(postVo.message!!)
                    }
                },
                {
                    // A failure with no response passes an empty message to onDataError, and the
                    // throwable goes to HttpErrorHelper.
                    mvpView?.onDataError("")
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

    /**
     * 获取我的邀请记录
     */
    fun getMyInvite(){
        mvpView?.onLoading("")
        subscribeX(
                api.getInviteUsers().runOnMainThread(),
                {
                    mvpView?.onPageSuccess()
                    mvpView?.getInviteUsersSuccess(it)
                },
                {
                    mvpView?.onDataError("")
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

    /**
     * 获取管家状态
     */
    fun getManagerStatus(){
        subscribeX(
                api.getManagerStatus(ManagerUidForm(App.UID.toLong())).runOnMainThread(),{
                    if (it.code == 200){
                        mvpView!!.getManagerStatusSuccess(it)
                    }else{
                        ToastUtil.showShort(it.message!!)
                    }
                },{
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

    /**
     * 获取个人信息
     */
    fun getUserInfo(){
        subscribeX(
                api.getUserInfo().runOnMainThread(),{
                    if (it.code == 200){
                        mvpView?.getUserInfoSuccess(it)
                    }else{
                        ToastUtil.showShort(it.message!!)
                    }
                },{
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

    fun getManagerStudioById(){
        // Only the error path calls onPostEnd; the success and non-200 paths leave the view's post
        // state as it was.
        subscribeX(
                api.getManagerStudioById(App.UID).runOnMainThread(),{
                    if (it.code == 200){
                        mvpView?.getManagerStudioByIdSuccess(it)
                    }else{
                        ToastUtil.showShort(it.message!!)
                    }
                },{
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }
}
