/*
 * Fetches the user info for App.UID and hands every response to the view without checking its
 * code. Failures go to HttpErrorHelper.ofMsg.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.MembershipIntroductionMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class MembershipIntroductionPresenter @Inject constructor(var api: HttpApi) : BasePresenter<MembershipIntroductionMvpView>() {


    /*
     * 获取用户信息
     */
    fun getUserInfo(){
        // This overload takes the uid, unlike the no-argument getUserInfo used by the wallet
        // presenter.
        subscribeX(
                api.getUserInfo(App.UID).runOnMainThread(),{
                    mvpView?.getUserInfoSuccess(it)
                },{
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

}
