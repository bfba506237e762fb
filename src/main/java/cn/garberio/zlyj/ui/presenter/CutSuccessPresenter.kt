/*
 * Drives the bargain-detail screen. Each method sends one HttpApi request, chains runOnMainThread
 * and subscribeX, passes the result to CutSuccessMvpView and sends stream errors to
 * HttpErrorHelper.ofMsg. The methods share no state beyond api and mvpView, and every view call
 * goes through ?. so it is skipped when no view is attached.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.BargainHelpBody
import cn.garberio.zlyj.pojo.QuerySnapBody
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.ui.mvpview.CutSuccessMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

/**
 *  砍价详情
 */
class CutSuccessPresenter @Inject constructor(var api: HttpApi) :
    BasePresenter<CutSuccessMvpView>() {

    /**
     * 砍价详情
     */
    fun getBargainOrderDetail(userJoinId: Int) {
        // onLoading is raised before the request. The success branch ends it with onPageSuccess
        // before passing on the detail, while a non-200 code or a thrown error both report through
        // onDataError.
        mvpView?.onLoading("")
        api.queryUserJoinBargainDetails(userJoinId).runOnMainThread()
            .subscribeX({ bargainSuccessVo ->
                if (bargainSuccessVo.code == 200) {
                    mvpView?.onPageSuccess()
                    mvpView?.getBargainOrderDetailSuccess(bargainSuccessVo)
                } else {
                    mvpView?.onDataError( bargainSuccessVo.message.toString() )
                }
            }, { throwable ->
                mvpView?.onDataError(throwable.message.toString())
                HttpErrorHelper.ofMsg(throwable)
            })
    }

    /**
     * 助力砍价
     */
    fun helpBargain(userJoinId:Int) {
        // onPost is paired with onPostEnd in both the success and the error branch. The response
        // goes to helpBargainSuccess without any check of its code.
        mvpView?.onPost()
        api.helpBargain(BargainHelpBody(userJoinId)).runOnMainThread()
            .subscribeX({ bargainSuccessVo ->
                mvpView?.onPostEnd()
                mvpView?.helpBargainSuccess(bargainSuccessVo)
            }, { throwable ->
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(throwable)
            })
    }

    /**
     * 查询砍价列表
     */
    fun queryBargainList(page:Int = 0) {
        // Pages are zero-based with 20 rows each: page 2 asks for offset 40, which is rows 40 to
        // 59.
        api.querySnapList(
            QuerySnapBody(status = 0, limit = 20,
            offset = page * 20)).runOnMainThread().subscribeX({
                mvpView?.querySnapListSuccess(it)
            },{
                HttpErrorHelper.ofMsg(it)
            })
    }

    fun getShopInfo(merchantId: Int) {
        api.getShopInfo(merchantId).runOnMainThread().subscribeX({
            mvpView?.getShopInfoSuccess(it)
        }, {
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * 获取分享码
     */
    fun getShareCode(it: ShareCodeData) {
        // Each of the five ShareCodeData fields is forced with !!, so a null one throws
        // NullPointerException here in the caller before any request is made.
        api.getProductShareCode(
            it.targetId!!,
            it.targetTitle!!, it.targetImg!!,
            it.type!!, it.price!!
        ).runOnMainThread().subscribeX({

            // Inside this lambda it is the response, shadowing the ShareCodeData parameter. A
            // non-200 code shows a short toast instead of calling the view.
            if (it?.code == 200) {
                mvpView?.getShareCodeSuccess(it)
            } else {
                ToastUtil.showShort("${it?.message} 获取验证码失败！")
            }

        }, {
            HttpErrorHelper.ofMsg(it)
        })
    }

}
