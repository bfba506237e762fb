/*
 * Fetches four income and expenditure lists, for points and for the wallet, and reports each one
 * to the view. Each method follows the same steps: it puts the view into loading, runs its
 * request, and switches the result to the main thread. A 200 code calls onPageSuccess before the
 * data callback, so the page leaves loading before the list is filled. Any other code reports the
 * message both to the view and as a toast. Thrown errors go first to the view and then to that
 * request's own error consumer.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.IntegralDetailMvpView
import io.reactivex.functions.Consumer
import javax.inject.Inject

class IntegralDetailPresenter @Inject constructor(var api: HttpApi):BasePresenter<IntegralDetailMvpView>(){

    fun getExpend(){
        // Loading is set first. Either onPageSuccess or onDataError then ends it, network
        // errors included.
        mvpView?.onLoading("")
        api.getPointExpenditrue().runOnMainThread().subscribeX(Consumer {
            if(it.code == 200){
                mvpView?.onPageSuccess()
                // Both expenditure requests share getExpenditureSuccess, so the callback alone
                // does not say which request answered.
                mvpView?.getExpenditureSuccess(it)
            }else{
                // When the response carries no message, message.toString() gives the text "null"
                // rather than failing.
                mvpView?.onDataError(it.message.toString())
                ToastUtil.showShort(it.message!!)
            }
        },Consumer<Throwable> {
            mvpView?.onDataError(it.message.toString())
            IntegralDetailGetExpendErrorConsumer.accept(it)
        })
    }

    fun getWalletExpend(){
        mvpView?.onLoading("")
        api.getWalletExpenditrue().runOnMainThread().subscribeX(Consumer {
            if(it.code == 200){
                mvpView?.onPageSuccess()
                mvpView?.getExpenditureSuccess(it)
            }else{
                mvpView?.onDataError(it.message.toString())
                ToastUtil.showShort(it.message!!)
            }
        },Consumer<Throwable> {
            mvpView?.onDataError(it.message.toString())
            IntegralDetailGetWalletExpendErrorConsumer.accept(it)
        })
    }

    fun getIncome(){
        mvpView?.onLoading("")
        api.getPointIncome().runOnMainThread().subscribeX(Consumer {
            if(it.code == 200){
                mvpView?.onPageSuccess()
                mvpView?.getIncomeSuccess(it)
            }else{
                mvpView?.onDataError(it.message.toString())
                ToastUtil.showShort(it.message!!)
            }
        },Consumer<Throwable> {
            mvpView?.onDataError(it.message.toString())
            IntegralDetailGetIncomeErrorConsumer.accept(it)
        })
    }

    fun getWalletIncome(){
        mvpView?.onLoading("")
        api.getWalletIncome().runOnMainThread().subscribeX(Consumer {
            if(it.code == 200){
                mvpView?.onPageSuccess()
                // Like getWalletExpend, this reuses the points callback getIncomeSuccess for
                // wallet data.
                mvpView?.getIncomeSuccess(it)
            }else{
                mvpView?.onDataError(it.message.toString())
                ToastUtil.showShort(it.message!!)
            }
        },Consumer<Throwable> {
            mvpView?.onDataError(it.message.toString())
            IntegralDetailGetWalletIncomeErrorConsumer.accept(it)
        })
    }
}
