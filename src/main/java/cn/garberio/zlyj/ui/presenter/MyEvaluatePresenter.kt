/*
 * Loads the user's reviews and runs three one-shot actions on a single review by id. The actions
 * are a fixed update, a delete and a hide. Each action calls onPost before its request and
 * onPostEnd on both success and failure. The success callbacks take no response data and check no
 * response code. The initial load has no loading bracket.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.MyEvaluateMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class MyEvaluatePresenter @Inject constructor(var api:HttpApi): BasePresenter<MyEvaluateMvpView>() {

    fun getMyReview(){
        api.getMyReview().runOnMainThread().subscribeX(Consumer {
            mvpView?.getMyReviewSuccess(it)
        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun updateNice(id:Int){
        mvpView?.onPost()
        // The score sent is always the constant 5, not a value from the caller.
        api.updateMyReview(id, 5).runOnMainThread().subscribeX(Consumer {
            mvpView?.onPostEnd()
            mvpView?.updateMyReviewSuccess()
        }, Consumer {
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })

    }

    fun deleteReview(id:Int){
        mvpView?.onPost()
        api.deleteMyReview(id).runOnMainThread().subscribeX(Consumer {
            mvpView?.onPostEnd()
            mvpView?.deleteMyReviewSuccess()
        }, Consumer {
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun wantHide(id:Int){
        mvpView?.onPost()
        // Hiding always sends true; nothing here un-hides a review.
        api.hideReview(id, true).runOnMainThread().subscribeX(Consumer {
            mvpView?.onPostEnd()
            mvpView?.hideMyReviewSuccess()
        }, Consumer {
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }
}
