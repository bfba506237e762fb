/*
 * Loads one withdrawal record by id through either of two HttpApi endpoints and hands it to the
 * attached WithdrawalDetailsMvpView, with identical handling in both methods. Each call subscribes
 * with a response consumer and an error consumer. A response with code 200 marks the page
 * successful before its data is delivered. Any other code reports a data error and toasts that
 * code, and a failed request reports a data error and passes the throwable to HttpErrorHelper.
 * Because every view call goes through mvpView?, results that arrive while no view is attached are
 * skipped.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.WithdrawalDetailsMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class WithdrawalDetailsPresenter @Inject constructor(var api: HttpApi)
    : BasePresenter<WithdrawalDetailsMvpView>() {

    fun fetchWithdrawDetail(id: Int){
        api.fetchWithdrawDetail(id)
                .runOnMainThread()
                .subscribeX(Consumer {
                    when(it.code){
                        200 ->{
                            mvpView?.onPageSuccess()
                            // A 200 response is expected to carry data, since the !! throws when
                            // it is null.
                            mvpView?.onWithdrawDetail(it.data!!)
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

    fun getManagerStudioWithdrawByWithdrawId(id: Int){
        api.getManagerStudioWithdrawByWithdrawId(id)
                .runOnMainThread()
                .subscribeX(Consumer {
                    when(it.code){
                        200 ->{
                            mvpView?.onPageSuccess()
                            mvpView?.onWithdrawDetail(it.data!!)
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
