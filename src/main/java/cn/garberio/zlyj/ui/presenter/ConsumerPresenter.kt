/*
 * Loads the current user's profile and manager status for App.UID and reports them to
 * ConsumerMvpView. Both methods treat a reply code other than 200 as a failure and toast its
 * message. getUserInfo also drives page state: onLoading before the request, then onPageSuccess or
 * onDataError. getManagerStatus shows no loading state and only reports success or an error.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.ManagerUidForm
import cn.garberio.zlyj.ui.mvpview.ConsumerMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ConsumerPresenter @Inject constructor(var api: HttpApi) : BasePresenter<ConsumerMvpView>() {


    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        mvpView?.onLoading("")
        api.getUserInfo(App.UID).runOnMainThread().subscribeX(Consumer {
            if (it.code != 200) {
                mvpView?.onDataError(it.message.toString())
                ToastUtil.showShort(it.message!!)
            } else {
                mvpView?.onPageSuccess()
                mvpView?.getUserInfoSuccess(it)
            }
        }, Consumer {
            // A failed request marks the page as errored with the throwable's message and then
            // lets HttpErrorHelper report it.
            mvpView?.onDataError(it.message.toString())
            HttpErrorHelper.ofMsg(it)
        })
    }


    /**
     * 获取管理状态
     */
    fun getManagerStatus() {
        // App.UID is converted with toLong for the form. Here a non-200 reply only toasts and
        // leaves the view untouched.
        api.getManagerStatus(ManagerUidForm(App.UID.toLong())).runOnMainThread().subscribeX(Consumer {
            if (it.code != 200) {
                ToastUtil.showShort(it.message!!)
            } else {
                mvpView?.getManagerStatusSuccess(it)
            }
        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }
}
