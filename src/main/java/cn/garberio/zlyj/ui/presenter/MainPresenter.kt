/*
 * Sends the main screen's requests through HttpApi and routes each reply either to the attached
 * MainMvpView or to a toast. Each method passes its request to subscribeX with a success Consumer
 * and an error Consumer, and every error goes to HttpErrorHelper.ofMsg. Replies that carry a code
 * count as success only when it equals 200. The manager-status and share-code requests depend on
 * App.UID.
 */
package cn.garberio.zlyj.ui.presenter

import android.app.Activity
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.ManagerUidForm
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.pojo.ParsingCodePostVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.PushBody
import cn.garberio.zlyj.pojo.VersionVo
import cn.garberio.zlyj.ui.mvpview.MainMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class MainPresenter @Inject constructor(api: HttpApi): BasePresenter<MainMvpView>() {

    var api : HttpApi = api

    fun getVersion(){
        // The version reply reaches the view without any code check.
        subscribeX(api.getVersion(0).runOnMainThread(),Consumer<VersionVo> {
            mvpView?.getVersionSuccess(it)
        }, Consumer { HttpErrorHelper.ofMsg(it) })
    }

    fun pushRegistration(body: PushBody){
        // onPost comes before the request, and onPostEnd runs on both the success and the error
        // path, so the posting state ends either way.
        mvpView?.onPost()
        subscribeX(api.pushRegistration(body).runOnMainThread(),Consumer<PostVo> {
            mvpView?.onPostEnd()
        }, Consumer { mvpView?.onPostEnd(); HttpErrorHelper.ofMsg(it) })
    }

    fun getManagerStatus(){
        // The Int UID is widened to Long for ManagerUidForm.
        subscribeX(api.getManagerStatus(ManagerUidForm(App.UID.toLong())).runOnMainThread(),Consumer<ManagerStatusPostVo> {
            if (it.code == 200){
                mvpView!!.getManagerStatusSuccess(it)
            }else{
                ToastUtil.showShort(it.message!!)
            }
        }, Consumer { HttpErrorHelper.ofMsg(it) })
    }

    fun parsingProductShareCode(code:String,context:Activity){
        // While App.UID is 0, nothing is requested and the view gets no callback.
        if (App.UID == 0) return

        subscribeX(api.parsingProductShareCode(code).runOnMainThread(),Consumer<ParsingCodePostVo> {
            if (it.code==200){
                mvpView?.parsingProductShareCodeSuccess(it)
            }else{
                ToastUtil.showShort("解析验证码失败！${it.message}")
            }
        }, Consumer { HttpErrorHelper.ofMsg(it) })
    }
}
