/*
 * Drives a top-up screen: it loads the cooperative config, creates a point order from a chosen
 * config and pay type, submits payment for it, and loads user info. Each method starts an HttpApi
 * request, chains runOnMainThread and subscribeX, then reports through the nullable mvpView, so
 * the safe calls are skipped when no view is attached. The order and pay calls wrap their request
 * in onPost and onPostEnd. getUserInfo instead uses onLoading, then onPageSuccess or onDataError.
 * A response whose code is not 200 is toasted instead of reaching the view's success method.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.AddPointOrderBody
import cn.garberio.zlyj.ui.mvpview.TopUpMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class TopUpPresenter @Inject constructor(
    var api : HttpApi
) : BasePresenter<TopUpMvpView>() {
    /**
     * No progress state is shown here: only a result reaches the view, and failures go to
     * HttpErrorHelper.ofMsg.
     */
    fun getConfig(){
        api.getCooperativeConfig().runOnMainThread()
            .subscribeX({
                mvpView?.getConfigSuccess(it)
            },{
                HttpErrorHelper.ofMsg(it)
            })
    }

    fun addPointOrder(configId:String,payType:String){
        mvpView?.onPost()
        api.addPointOrder(AddPointOrderBody(cooperativeConfigId = configId,payType = payType))
            .runOnMainThread()
            .subscribeX({
                // onPostEnd runs first on both the success and error paths, so the progress
                // started by onPost ends whatever the response code is.
                mvpView?.onPostEnd()
                when{
                    it.code != 200 ->{
                        ToastUtil.showShort(it.message!!)
                    }
                    else ->{
                        mvpView?.addPointOrderSuccess(it)
                    }
                }
            },{
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            })
    }

    fun toPay(payId:String,payType:Int){
        mvpView?.onPost()
        // orderType is fixed at 4 here, while UnpaidOrderPresenter passes 0 or a value from its
        // caller.
        api.toPay(payId = payId,type = payType,orderType = 4)
            .runOnMainThread()
            .subscribeX({
                mvpView?.onPostEnd()
                when{
                    it.code != 200 ->{
                        ToastUtil.showShort(it.message!!)
                    }
                    else ->{
                        mvpView?.paySuccess(it)
                    }
                }
            },{
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            })
    }

    fun getUserInfo(){
        mvpView?.onLoading("")
        api.getUserInfo().runOnMainThread()
            .subscribeX({
                when{
                    it.code != 200 ->{
                        // On a non-200 code the page enters its error state with the message and
                        // also shows it as a toast.
                        mvpView?.onDataError(it.message.toString())
                        ToastUtil.showShort(it.message!!)
                    }
                    else ->{
                        mvpView?.onPageSuccess()
                        mvpView?.getUserInfoSuccess(it)
                    }
                }
            },{
                mvpView?.onDataError(it.message.toString())
                HttpErrorHelper.ofMsg(it)
            })
    }

}
