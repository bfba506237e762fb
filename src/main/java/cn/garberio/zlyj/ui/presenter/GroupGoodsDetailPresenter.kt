/*
 * Drives a joined-group product detail screen: each method sends one HttpApi request, attaches
 * success and error handlers through runOnMainThread and subscribeX, and reports to mvpView, whose
 * calls are skipped while it is null. A 200 code goes to a view callback, other codes mostly show
 * a toast, and request errors go to HttpErrorHelper. The methods share no state besides api and
 * mvpView, so the caller chooses their order.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.GroupDetailBody
import cn.garberio.zlyj.pojo.InsertFootBody
import cn.garberio.zlyj.pojo.JoinGroupGoodsDetailData
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.ui.mvpview.GroupGoodsDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import javax.inject.Inject

/**
 * ClassName:      GroupGoodsDetailPresenter
 * Description:    参团商品详情
 */
class GroupGoodsDetailPresenter @Inject constructor(var api: HttpApi) : BasePresenter<GroupGoodsDetailMvpView>() {

    /**
     * 查询参团商品详情
     *
     * Only the group product id is known here, so the alias id is left out of the body. A reply
     * without data counts as off shelf, like a non-200 code.
     */
    fun queryGroupGoodsDetail(groupId: Int) {
        // The page loading state opens here; success closes it through onPageSuccess, and both
        // failure paths report onDataError instead.
        mvpView?.onLoading("")
        api.queryJoinGroupGoodsDetail(GroupDetailBody(groupProductId = groupId))
                .runOnMainThread()
                .subscribeX({
                    val data = it.data
                    // The data is read into a local so the null test lets it pass on as non-null.
                    if (it.code == 200 && data != null) {
                        mvpView?.onPageSuccess()
                        mvpView?.getProductDetailSuccess(data)
                    } else {
                        mvpView?.onDataError(it.message.toString())
                        // Each failure reply reaches the view twice, first as a data error and
                        // then as off shelf, both with the server message.
                        mvpView?.onOffShelf(it.message.toString())
                    }
                }, {
                    mvpView?.onDataError()
                    // A request error reports onDataError without a message and leaves the text to
                    // HttpErrorHelper.
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 获取店铺信息; the detail it was requested for travels back with it.
     */
    fun getShopInfo(merchantId: Int, data: JoinGroupGoodsDetailData) {
        api.getShopInfo(merchantId)
                .runOnMainThread()
                .subscribeX({
                    // Unlike the detail query, a 200 reply is passed on without checking its data.
                    if (it.code == 200) {
                        mvpView?.getShopInfoSuccess(it, data)
                    } else {
                        // Other codes only toast, so the view gets no callback for them.
                        ToastUtil.showShort(it.message.toString())
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 查询店铺商品列表 (only the merchant filter is set)
     */
    fun queryShopProductList(merchantId: Int) {
        api.queryProducts(null, merchantId, null, null, null, null, null, null, null)
                .runOnMainThread()
                .subscribeX({
                    if (it.code == 200) {
                        mvpView?.queryShopProductSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message.toString())
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 查询最新商品评价 (first page of 20, every grade)
     */
    fun getNewestProductReview(aliasId: String) {
        api.getProductReviews(0, 20, 0, aliasId)
                .runOnMainThread()
                .subscribeX({
                    if (it.code == 200) {
                        mvpView?.getProductReviewsSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message.toString())
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 保存足迹记录; nothing is sent for a guest, and the result is ignored.
     */
    fun insertFootPrint(productId: Long, isCollection: Boolean) {
        // Both guards must pass, the UID not 0 and the token not the literal default value, before
        // any request is built.
        if (App.UID == 0) {
            return
        }
        if (RetrofitInterceptor.token == "YOUR_DEFAULT_TOKEN") {
            return
        }
        // Empty success and error handlers mean a failed save is neither shown nor retried.
        api.insertFootPrint(InsertFootBody(false, productId, isCollection, App.UID))
                .runOnMainThread()
                .subscribeX({
                }, {
                })
    }

    /**
     * 获取商品分享口令; every ShareCodeData field must be set, or the !! throws before the request.
     */
    fun getShareCode(it: ShareCodeData) {
        api.getProductShareCode(it.targetId!!, it.targetTitle!!, it.targetImg!!, it.type!!, it.price!!)
                .runOnMainThread()
                .subscribeX({
                    if (it.code == 200) {
                        mvpView?.getShareCodeSuccess(it)
                    } else {
                        // The toast joins the server message with a fixed suffix; the view is not
                        // told.
                        ToastUtil.showShort(it.message + " 获取验证码失败！")
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
