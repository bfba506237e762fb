/*
 * Submits feedback text with the stored phone number and user name, and maps the reply to
 * FeedBackMvpView. The view gets onPost before the request and onPostEnd on every outcome. Only
 * response code 200 counts as success; other codes show the server message as a short toast, and
 * failures go to HttpErrorHelper.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.FeedBackBody
import cn.garberio.zlyj.ui.mvpview.FeedBackMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import io.reactivex.functions.Consumer

import javax.inject.Inject

class FeedBackPresenter @Inject constructor(var api: HttpApi) : BasePresenter<FeedBackMvpView>() {

    fun feedBack(content: String) {

        mvpView?.onPost()
        api.run {
            feedBack(
                FeedBackBody(
                    App.phone.toLong(),
                    GenApp.preferencesHelper.getStringConfig("user_name"),
                    content
                )
            )
        }.run {
            subscribeX(
                runOnMainThread(this),
                Consumer {

                    // onPostEnd runs before the code check, so the posting state ends on both the
                    // success and the toast branch.
                    mvpView?.onPostEnd()
                    if (it.code == 200) {
                        mvpView?.feedBackSuccess()
                    } else
                        ToastUtil.showShort(it.message!!)


                },
                Consumer {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
        }
    }
}
