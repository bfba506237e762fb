/*
 * Requests one page of withdrawal history and passes the whole response to the view's
 * queryManagerWithdrawSuccess. Each method turns a page number into an offset of page * 20 with a
 * fixed page size of 20. queryManagerWithdraw builds its form from the current App.UID, while
 * getManagerStudioWithdrawList uses a studio id given by the caller. Both handle results the same
 * way: code 200 calls onPageSuccess before delivery, any other code calls onDataError and toasts
 * the code, and a failed request calls onDataError and goes to HttpErrorHelper. Both feed the same
 * view method, so the view cannot tell which query answered.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.ManagerStudioWithdrawListForm
import cn.garberio.zlyj.model.form.QueryManagerWithdrawForm
import cn.garberio.zlyj.ui.mvpview.WithdrawalHistoryMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * 提现记录
 *
 */
class WithdrawalHistoryPresenter @Inject constructor(var api: HttpApi)
    : BasePresenter<WithdrawalHistoryMvpView>() {

    fun queryManagerWithdraw(page: Int){
        // Page 0 gives offset 0, and page 3 gives offset 60, which covers records 60 to 79.
        // App.UID is converted to Long to fit the form.
        val form = QueryManagerWithdrawForm(App.UID.toLong(),page * 20, 20, -1)
        api.queryManagerWithdraw(form)
                .runOnMainThread()
                .subscribeX(Consumer {
                    when(it.code){
                        200 ->{
                            mvpView?.onPageSuccess()
                            mvpView?.queryManagerWithdrawSuccess(it)
                        }
                        else -> {
                            mvpView?.onDataError()
                            ToastUtil.showShort("服务数据错误："+it.code)
                        }
                    }

                } ,  Consumer{
                    mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun getManagerStudioWithdrawList(studioId: Int, page: Int){
        // Here the offset and size are the third and fourth arguments, unlike
        // QueryManagerWithdrawForm, where they come second and third.
        val form = ManagerStudioWithdrawListForm(studioId,-1, page * 20, 20)
        api.getManagerStudioWithdrawList(form)
                .runOnMainThread()
                .subscribeX(Consumer {
                    when(it.code){
                        200 ->{
                            mvpView?.onPageSuccess()
                            mvpView?.queryManagerWithdrawSuccess(it)
                        }
                        else -> {
                            mvpView?.onDataError()
                            ToastUtil.showShort("服务数据错误："+it.code)
                        }
                    }

                } , Consumer {
                    mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
