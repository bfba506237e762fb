/*
 * Loads pages of manager billing and withdrawal records from HttpApi and passes them to a
 * ManagerBilMvpView. Every method builds a request form with offset page * 20 and limit 20, moves
 * the response onto the main thread with runOnMainThread, and subscribes with a success consumer
 * and an error consumer. A response code of 200 calls onPageSuccess first and then hands the whole
 * response to the matching view callback. Any other code calls onDataError and shows a short toast
 * that includes the code. The two user-scoped queries use App.UID, and the two studio-scoped ones
 * take a studioId instead.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.ManagerStudioWalletLogListForm
import cn.garberio.zlyj.model.form.ManagerStudioWithdrawListForm
import cn.garberio.zlyj.model.form.ManagerUidForm
import cn.garberio.zlyj.model.form.QueryManagerWithdrawForm
import cn.garberio.zlyj.pojo.ManagerBilPostVo
import cn.garberio.zlyj.pojo.QueryManagerWithdrawsPostVo
import cn.garberio.zlyj.ui.mvpview.ManagerBilMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import io.reactivex.functions.Consumer

import javax.inject.Inject

class ManagerBilPresenter
/**
 * HttpApi comes in through constructor injection, and the view is reached through the inherited
 * mvpView. While mvpView is null, every view callback is skipped, but the toasts in the non-200
 * branches are still shown.
 */
@Inject constructor(var api: HttpApi) : BasePresenter<ManagerBilMvpView>(){

    fun queryManagerBil(page: Int){
        // offset is sent as page times 20, so page 0 requests from 0 and page 3 from 60.
        // Callers pass a zero-based page number.
        api.queryManagerBil(ManagerUidForm(userId = App.UID.toLong(), offset = page * 20, limit = 20)).runOnMainThread().subscribeX (Consumer<ManagerBilPostVo> {
            when(it.code){
                200 -> {
                    mvpView?.onPageSuccess()
                    mvpView?.queryManagerBilSuccess(it)
                }
                else -> {
                    mvpView?.onDataError()
                    ToastUtil.showShort("服务数据错误：${it.code}")
                }
            }
        }, Consumer { e->
            mvpView?.onDataError()
            // Errors thrown by the request stream arrive here instead of in the when block, so
            // HttpErrorHelper decides how they are reported.
            HttpErrorHelper.ofMsg(e)
        })
    }

    fun queryManagerWithdraw(page: Int){
        // Uses the same paging as queryManagerBil with a fixed status of -1 in the form; for
        // example, page 2 requests offset 40.
        api.queryManagerWithdraw(QueryManagerWithdrawForm(userId = App.UID.toLong(),offset = page * 20, limit = 20,status=-1)).runOnMainThread().subscribeX (Consumer<QueryManagerWithdrawsPostVo> {
            when(it.code){
                200 -> {
                    mvpView?.onPageSuccess()
                    mvpView?.queryManagerWithdrawSuccess(it)
                }
                else -> {
                    mvpView?.onDataError()
                    ToastUtil.showShort("服务数据错误：${it.code}")
                }
            }
        }, Consumer { e->
            mvpView?.onDataError()
            HttpErrorHelper.ofMsg(e)
        })
    }

    fun getManagerStudioWallerLogList(studioId: Int, page: Int){
        // Results reuse ManagerBilPostVo and queryManagerBilSuccess, so the view renders these
        // studio log pages through the same path as queryManagerBil.
        api.getManagerStudioWallerLogList(ManagerStudioWalletLogListForm(
            studioId = studioId,
            status = 0,
            offset = page * 20,
            limit = 20
        )).runOnMainThread().subscribeX (Consumer<ManagerBilPostVo> {
            when(it.code){
                200 -> {
                    mvpView?.onPageSuccess()
                    mvpView?.queryManagerBilSuccess(it)
                }
                else -> {
                    mvpView?.onDataError()
                    ToastUtil.showShort("服务数据错误：${it.code}")
                }
            }
        }, Consumer { e->
            HttpErrorHelper.ofMsg(e)
        })
    }


    fun getManagerStudioWithdrawList(studioId: Int, page: Int){
        // Mirrors getManagerStudioWallerLogList with status 1 and sends results to
        // queryManagerWithdrawSuccess, the same callback that queryManagerWithdraw uses.
        api.getManagerStudioWithdrawList(ManagerStudioWithdrawListForm(
            studioId = studioId,
            status = 1,
            offset = page * 20,
            limit = 20
        )).runOnMainThread().subscribeX (Consumer<QueryManagerWithdrawsPostVo> {
            when(it.code){
                200 -> {
                    mvpView?.onPageSuccess()
                    mvpView?.queryManagerWithdrawSuccess(it)
                }
                else -> {
                    mvpView?.onDataError()
                    ToastUtil.showShort("服务数据错误：${it.code}")
                }
            }
        }, Consumer { e->
            HttpErrorHelper.ofMsg(e)
        })
    }
}
