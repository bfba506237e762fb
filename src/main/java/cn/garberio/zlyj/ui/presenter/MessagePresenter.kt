/*
 * Loads the chat list for App.UID. The request is bracketed with onPost and onPostEnd, so the
 * view's progress state is closed on every outcome.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.MessageMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class MessagePresenter @Inject constructor(var api: HttpApi) : BasePresenter<MessageMvpView>() {

    //获取对话列表
    fun fetchChatList() {
        mvpView?.onPost()
        subscribeX(

                api.fetchChatList(App.UID).runOnMainThread(),
                {
                    // onPostEnd runs before the list is delivered, and before the toast when the
                    // code is not 200.
                    if (it.code == 200) {
                        mvpView?.onPostEnd()
                        mvpView?.fetchChatListSuccess(it)
                    } else {
                        mvpView?.onPostEnd()
                        ToastUtil.showShort(it.message!!)
                    }
                },
                {
                    // A transport failure also ends the progress state, then marks the page with
                    // onDataError before HttpErrorHelper handles the throwable.
                    mvpView?.onPostEnd()
                    mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                }

        )
    }
}
