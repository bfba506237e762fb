/*
 * Presenter for the bargain product detail screen. Each public method sends one HttpApi request
 * and passes the reply to the attached CutGoodsDetailMvpView. A reply whose code is missing or not
 * 200 is shown as a short toast instead. Transport errors go to HttpErrorHelper. Every view call
 * uses ?., so a reply is dropped while mvpView is null.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.BargainProductDetailRpcRequest
import cn.garberio.zlyj.pojo.BargainStartRequest
import cn.garberio.zlyj.pojo.InsertFootBody
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.ui.mvpview.CutGoodsDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import io.reactivex.functions.Consumer

import javax.inject.Inject

class CutGoodsDetailPresenter @Inject constructor(var api: HttpApi) : BasePresenter<CutGoodsDetailMvpView>() {

    /**
     * Every ShareCodeData field is force-unwrapped before the request is built, so the caller must
     * set all five.
     */
    fun getShareCode(it: ShareCodeData) {


        subscribeX(api.getProductShareCode(it.targetId!!, it.targetTitle!!, it.targetImg!!, it.type!!,it.price!!).runOnMainThread(), Consumer {
            // A null code counts as failure, the same as any non-200 code, and the server message
            // is shown with a suffix added.
            if (it.code == null || it.code != 200) {
                ToastUtil.showShort(it.message + " 获取验证码失败！")
            } else {
                mvpView?.getShareCodeSuccess(it)
            }
        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun queryCutGoodsDetail(bargainProductDetailRpcRequest: BargainProductDetailRpcRequest) {
        // The loading state comes first. A reply ends it with onPageSuccess before the detail is
        // handed over, and an error switches to onDataError with the throwable's message.
        mvpView?.onLoading("")
        subscribeX(api.queryCutGoodsDetail(bargainProductDetailRpcRequest).runOnMainThread(), Consumer {
            mvpView?.onPageSuccess()
            mvpView?.queryCutGoodsDetailSuccess(it)
        }, Consumer {
            mvpView?.onDataError(it.message.toString())
            HttpErrorHelper.ofMsg(it)
        })

    }

    fun getShopInfo(merchantId: Int) {
        subscribeX(api.getShopInfo(merchantId).runOnMainThread(), Consumer {
            if (it.code == null || it.code != 200) {
                ToastUtil.showShort(it.message!!)
            } else {
                mvpView?.getShopInfoSuccess(it)
            }
        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun getNewestProductReview(aliasId: String) {
        subscribeX(api.getProductReviews(0, 20, 0, aliasId).runOnMainThread(), Consumer {
            if (it.code == null || it.code != 200) {
                ToastUtil.showShort(it.message!!)
            } else {
                mvpView?.getProductReviewsSuccess(it)
            }
        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun doCutOrder(bargainStartRequest: BargainStartRequest) {
        // onPostEnd runs on both the reply path and the error path, so the posting state is always
        // cleared. Only the error path passes the throwable to doCutOrderFail.
        mvpView?.onPost()
        subscribeX(api.doCutOrder(bargainStartRequest).runOnMainThread(), Consumer {
            mvpView?.onPostEnd()
            if (it.code == null || it.code != 200) {
                ToastUtil.showShort(it.message!!)
                mvpView?.doCutOrderFail()
            } else {
                mvpView?.doCutOrderSuccess(it)
            }
        }, Consumer {
            mvpView?.onPostEnd()
            mvpView?.doCutOrderFail(it)
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun insertFootPrint(productId: Long, isCollection: Boolean) {
        if (App.UID == 0) {
            //未登录什么也不做
            return
        }
        // no footprint for the default token
        if(RetrofitInterceptor.token == "DEFAULT_TOKEN_PLACEHOLDER"){
            return
        }
        // The body's first flag is fixed to false and the current App.UID is sent. Both consumers
        // are empty, so the result is ignored.
        subscribeX(api.insertFootPrint(InsertFootBody(false, productId, isCollection, App.UID)).runOnMainThread(), Consumer {
        }, Consumer {
        })
    }

}
