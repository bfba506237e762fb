/*
 * Loads return and order details, cancels a return, submits return shipping details and fetches
 * logistics tracking through HttpApi, handing results to ReturnDetailMvpView on the main thread. A
 * body code other than 200 counts as failure. cancelReturn and addReturnLogistic wrap their call
 * in onPost/onPostEnd; getReturnDetail and fetchLogistics show no progress state; getOrderDetail
 * uses page states instead.
 */
package cn.garberio.zlyj.ui.presenter

import android.annotation.SuppressLint
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.AddRefundLogisticBody
import cn.garberio.zlyj.ui.mvpview.ReturnDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import javax.inject.Inject

class ReturnDetailPresenter @Inject constructor(var api: HttpApi): BasePresenter<ReturnDetailMvpView>(){

    @SuppressLint("CheckResult")
    fun getReturnDetail(returnId: Long){
        // No progress callbacks are sent here, so a failed load only shows a toast or the
        // HttpErrorHelper message.
        api.getReturnDetail(returnId)
            .runOnMainThread()
            .subscribeX({
                if(it.code != 200){
                    ToastUtil.showShort(it.message!!)
                }else{
                    mvpView?.getReturnDetailSuccess(it)
                }
            },{
                HttpErrorHelper.ofMsg(it)
            })
    }

    @SuppressLint("CheckResult")
    fun cancelReturn(returnId: Long){
        mvpView?.onPost()
        api.cancelReturn(returnId)
            .runOnMainThread()
            .subscribeX({
                mvpView?.onPostEnd()
                if(it.code != 200){
                    ToastUtil.showShort(it.message!!)
                }else{
                    mvpView?.cancelSuccess()
                }
            },{
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            })
    }

    @SuppressLint("CheckResult")
    fun addReturnLogistic(returnId: Long,logisticsCompany:String,logisticsNumber:String){
        mvpView?.onPost()
        // The Long id is sent as text, so 42 becomes "42" in AddRefundLogisticBody.
        api.addReturnLogistics(AddRefundLogisticBody(returnId.toString(),logisticsCompany,logisticsNumber))
            .runOnMainThread()
            .subscribeX({
                mvpView?.onPostEnd()
                if(it.code != 200){
                    ToastUtil.showShort(it.message!!)
                }else{
                    mvpView?.deliverSuccess()
                }
            },{
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            })
    }

    @SuppressLint("CheckResult")
    fun fetchLogistics(code:String?,orderId:String?){
        api.fetchLogistics(code,orderId)
            .runOnMainThread()
            .subscribeX({
                if(it.code != 200){
                    // Unlike the other methods, a non-200 response is not shown as a toast; the
                    // whole response goes to the view.
                    mvpView?.onLogisticsError(it)
                }
                else{
                    // data is asserted non-null on a 200 response before it is passed on.
                    mvpView?.onLogisticsData(it.data!!)
                }
            },{
                HttpErrorHelper.ofMsg(it)
                // A transport failure calls onLogisticsError with null, so the view must accept a
                // missing response.
                mvpView?.onLogisticsError(null)
            })

    }

    @SuppressLint("CheckResult")
    fun getOrderDetail(orderId:String,payId:String){
        // Uses page states: onLoading first, onPageSuccess before the detail, and onDataError on
        // failure. A non-200 response also shows its message.
        mvpView?.onLoading("")
        api.getOrderDetail(orderId,payId)
            .runOnMainThread()
            .subscribeX({
                if(it.code != 200){
                    mvpView?.onDataError("")
                    ToastUtil.showShort(it.message.toString())
                }else{
                    mvpView?.onPageSuccess()
                    mvpView?.getOrderDetailSuccess(it)
                }
            },{
                mvpView?.onDataError("")
                HttpErrorHelper.ofMsg(it)
            })
    }
}
