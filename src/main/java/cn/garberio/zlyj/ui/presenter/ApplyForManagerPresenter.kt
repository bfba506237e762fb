/*
 * Sends a manager application and loads the current user's profile. Each is one HttpApi request
 * whose result goes to ApplyForManagerMvpView and whose errors go to HttpErrorHelper.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.ApplyForManagerForm
import cn.garberio.zlyj.model.form.ApplyForManagerStatusForm
import cn.garberio.zlyj.ui.mvpview.ApplyForManagerMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ApplyForManagerPresenter@Inject constructor(var api: HttpApi) : BasePresenter<ApplyForManagerMvpView>() {



    /**
     * Copies the form's nine fields into an ApplyForManagerStatusForm in constructor order. Each
     * field is asserted non-null, so an incomplete form throws before any request is sent.
     */
    fun applyForManager(applyManagerData: ApplyForManagerForm){
        subscribeX(
                api.applyForManager( ApplyForManagerStatusForm(
                        applyManagerData.userId!!,
                        applyManagerData.name!!,
                        applyManagerData.gender!!,
                        applyManagerData.birthday!!,
                        applyManagerData.phone!!,
                        applyManagerData.idCard!!,
                        applyManagerData.wechatId!!,
                        applyManagerData.idCardPicture!!,
                        applyManagerData.facePicture!!))
                        .runOnMainThread(),
                Consumer {
                    mvpView!!.applyForManagerSuccess(it)
                },
                Consumer {
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

    /**
     * Requests the profile for the id held in App.UID when the call is made; the result is dropped
     * if no view is attached.
     */
    fun getUserInfo(){
        subscribeX(
                api.getUserInfo(App.UID).runOnMainThread(),
                Consumer {
                    mvpView?.getUserInfoSuccess(it)
                },
                Consumer {
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }
}
