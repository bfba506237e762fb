/*
 * Loads user info for a top-up success screen and passes the result to the view, with no loading
 * or error state shown; failures go only to HttpErrorHelper.ofMsg.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.TopupSuccessMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class TopupSuccessPresenter @Inject constructor(
    var api: HttpApi
) : BasePresenter<TopupSuccessMvpView>(){
    fun getUserInfo() {
        api.getUserInfo().runOnMainThread()
            .subscribeX({
                mvpView?.getUserInfoSuccess(it)
            },{
                HttpErrorHelper.ofMsg(it)
            })
    }
}
