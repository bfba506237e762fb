/*
 * Loads the home screen's data through the injected HttpApi and hands each result to the attached
 * HomeMvpView. Every method chains its request through runOnMainThread and then subscribeX with a
 * success lambda and an error lambda. A response whose code is 200 goes to a matching view
 * callback, and any other code shows its message as a toast. Thrown errors go to
 * HttpErrorHelper.ofMsg. The methods share no state beyond App.UID, which the share-code,
 * manager-status and studio requests read, and the view reaches them mostly through safe calls, so
 * a detached view just drops the result.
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
import cn.garberio.zlyj.pojo.GroupListVo
import cn.garberio.zlyj.pojo.HomeBannerVo
import cn.garberio.zlyj.pojo.HomeMiddleBannerVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.pojo.ManagerStudioContent
import cn.garberio.zlyj.pojo.ParsingCodePostVo
import cn.garberio.zlyj.pojo.QueryGroupBody
import cn.garberio.zlyj.pojo.QuerySnapBody
import cn.garberio.zlyj.pojo.SnapListVo
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.pojo.VirtualSortVo
import cn.garberio.zlyj.ui.mvpview.HomeMvpView
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import javax.inject.Inject

class HomePresenter @Inject constructor(var api: HttpApi): BasePresenter<HomeMvpView>(){

    fun getBanner(){
        api.getBanner(8)
                .runOnMainThread()
                .subscribeX({ it: HomeBannerVo ->
                    if (it.code!! == 200){
                        mvpView?.getBannerSuccess(it)
                    }else ToastUtil.showShort(it.message!!)
                },{
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun querySnapList(){
        // offset 0 with limit 2 asks only for the first two entries, and queryGroupList requests
        // the same window.
        api.querySnapList(QuerySnapBody(offset = 0, limit = 2))
                .runOnMainThread()
                .subscribeX({ it: SnapListVo ->
                    if (it.code!! == 200){
                        mvpView?.getHomeSnapSuccess(it)
                    }else ToastUtil.showShort(it.message!!)
                },{
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun queryGroupList() {
        api.queryNormalGroup(QueryGroupBody(offset = 0, limit = 2))
                .runOnMainThread()
                .subscribeX({ it: GroupListVo ->
                    if (it.code!! == 200){
                        mvpView?.getHomeGroupSuccess(it)
                    }else ToastUtil.showShort(it.message!!)
                },{
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun getVirtualName() {
        api.getVirtualName()
                .runOnMainThread()
                .subscribeX({ it: VirtualSortVo ->
                    if (it.code == 200){
                        mvpView?.getVirtualNameSuccess(it)
                    }else {
                        // getVirtualNameFailed is called both for a non-200 code and for a thrown
                        // error, so the view hears of every failure, unlike the other methods.
                        mvpView?.getVirtualNameFailed()
                        ToastUtil.showShort(it.message!!)
                    }
                },{
                    HttpErrorHelper.ofMsg(it)
                    mvpView?.getVirtualNameFailed()
                })
    }

    fun getVirtualProduct(virtualId: Int){
        api.getVirtualProduct(virtualId)
                .runOnMainThread()
                .subscribeX({ it: VirtualProductVo ->
                    if (it.code == 200){
                        // virtualId is passed back with the response so the view can tell which
                        // requested id this product list belongs to when several requests are
                        // outstanding.
                        mvpView?.getVirtualProductSuccess(it,virtualId)
                    }else {
                        ToastUtil.showShort(it.message!!)
                    }
                },{
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun getHomeMiddleBanner(){
        api.getHomeMiddleBanner()
                .runOnMainThread()
                .subscribeX({ it: HomeMiddleBannerVo ->
                    if (it.code == 200){
                        mvpView?.getHomeMiddleBannerSuccess(it)

                    }else {
                        ToastUtil.showShort(it.message!!)
                    }
                },{
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun getHomeMiddleBanner2(){
        // Same flow as getHomeMiddleBanner; only the endpoint and the success callback differ, and
        // getHomeMiddleBanner3 follows the same pattern.
        api.getHomeMiddleBanner2()
                .runOnMainThread()
                .subscribeX({ it: HomeMiddleBannerVo ->
                    if (it.code == 200){
                        mvpView?.getHomeMiddleBannerSuccess2(it)

                    }else {
                        ToastUtil.showShort(it.message!!)
                    }
                },{
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun getHomeMiddleBanner3(){
        api.getHomeMiddleBanner3()
                .runOnMainThread()
                .subscribeX({ it: HomeMiddleBannerVo ->
                    if (it.code == 200){
                        mvpView?.getHomeMiddleBannerSuccess3(it)

                    }else {
                        ToastUtil.showShort(it.message!!)
                    }
                },{
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun parsingProductShareCode(code: String, context: Activity){
        // Only parse share codes for a logged-in user
        if (App.UID == 0) return
        // The return above comes first, so a logged-out user's clipboard is left untouched, while
        // a logged-in user's clipboard is cleared before the request whatever its result.
        ClipboardUtil.clearClipboard(context)
        api.parsingProductShareCode(code)
                .runOnMainThread()
                .subscribeX({ it: ParsingCodePostVo ->
                    if (it.code == 200){
                        mvpView?.parsingProductShareCodeSuccess(it)
                    }else ToastUtil.showShort("解析验证码失败！" + it.message)
                },{
                    HttpErrorHelper.ofMsg(it)
                })

    }

    fun getManagerStatus(){
        // App.UID is widened to Long for the form, and no logged-in check is made, so a UID of 0
        // is sent as it is.
        api.getManagerStatus(ManagerUidForm(App.UID.toLong()))
            .runOnMainThread()
            .subscribeX({ it: ManagerStatusPostVo ->
                if (it.code == 200){
                    mvpView!!.getManagerStatusSuccess(it)
                }else ToastUtil.showShort(it.message!!)
            },{
                HttpErrorHelper.ofMsg(it)
            })
    }



    fun getUserInfo() {
        api.getUserInfo()
                .runOnMainThread()
                .subscribeX({ it: LoginVo ->
                    if (it.code == 200){
                        mvpView?.getUserInfoSuccess(it)
                    }else ToastUtil.showShort(it.message!!)
                },{
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun getManagerStudioById(){
        // App.UID is passed directly, without the conversion used in getManagerStatus.
        api.getManagerStudioById(App.UID)
                .runOnMainThread()
                .subscribeX({ it: ManagerStudioContent ->
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message!!)
                    }else mvpView?.getManagerStudioByIdSuccess(it)
                },{
                    // onPostEnd is called only on the error path, never after a non-200 or
                    // successful response.
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
