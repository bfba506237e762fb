/*
 * Drives the group product detail screen: it loads the group detail, shop info, the shop's
 * products and the newest reviews, and handles follow, unfollow, footprint recording and share
 * codes. Each method subscribes to an HttpApi request observed on the main thread. A 200 response
 * goes to the matching GroupProductDetailMvpView callback, other codes mostly show the server
 * message as a toast, and thrown errors go through HttpErrorHelper. Follow and unfollow wrap the
 * request in onPost and onPostEnd, and end it on both the response and the error path.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.DeleteCollectionBody
import cn.garberio.zlyj.pojo.GroupDetailBody
import cn.garberio.zlyj.pojo.GroupProductDetailData
import cn.garberio.zlyj.pojo.InsertCollectionBody
import cn.garberio.zlyj.pojo.InsertFootBody
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.ui.mvpview.GroupProductDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import javax.inject.Inject

class GroupProductDetailPresenter @Inject constructor(var api: HttpApi) :BasePresenter<GroupProductDetailMvpView>(){
    /**
     * The data argument is not sent in the request. It is handed back unchanged with the shop
     * response, so the view gets both together.
     */
    fun getShopInfo(merchantId: Int,data:GroupProductDetailData) {
        subscribeX(api.getShopInfo(merchantId)
            .runOnMainThread(),{
            if (it.code == 200) {
                mvpView?.getShopInfoSuccess(it,data)
            } else {
                // The message is force-unwrapped, so a non-200 response with a null message throws
                // here instead of showing a toast.
                ToastUtil.showShort(it.message!!)
            }
        }, {
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun queryShopProductList(merchantId: Int) {

        // Only the merchant id is set. All other query arguments are null.
        subscribeX(api.queryProducts(
            null,
            merchantId,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        ).runOnMainThread(),{
            if (it.code == 200) {
                mvpView?.queryShopProductSuccess(it)
            } else {
                ToastUtil.showShort(it.message!!)
            }
        }, {
            HttpErrorHelper.ofMsg(it)
        })

    }

    fun getNewestProductReview(aliasId: String) {
        // First page (0) of 20 reviews, with type 0.
        subscribeX(api.getProductReviews(offset = 0, limit = 20, type = 0, productAliasId = aliasId)
            .runOnMainThread(),{
            if (it.code == 200) {
                mvpView?.getProductReviewsSuccess(it)
            } else {
                ToastUtil.showShort(it.message!!)
            }
        }, {
            HttpErrorHelper.ofMsg(it)
        })
    }

    //保存足迹记录
    fun insertFootPrint(productId: Long, isCollection: Boolean) {

        // Nothing is recorded when UID is 0 or when the interceptor token equals the fixed string
        // below. Both checks return before any request is made.
        if(App.UID == 0){
            return
        }

        if(RetrofitInterceptor.token == "YOUR_GUEST_TOKEN"){
            return
        }

        // Both callbacks are empty, so the result and any error are ignored and the view is never
        // told.
        subscribeX(api.insertFootPrint(InsertFootBody(false, productId,isCollection, App.UID))
            .runOnMainThread(),{

        }, {

        })
    }

    /**
     * 关注收藏商品
     */
    fun concernProduct(productId: Long) {
        mvpView?.onPost()
        subscribeX(api.insertCollection(InsertCollectionBody(productId, App.UID,false))
            .runOnMainThread(),{
            // onPostEnd runs first on both paths, so the posting state is cleared before the
            // result is handled.
            mvpView?.onPostEnd()
            if (it.code == 200) {
                mvpView?.concernSuccess()
            } else {
                ToastUtil.showShort(it.message!!)
            }
        }, {
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }


    fun getGroupDetail(aliasId: String, groupId: Int) {
        mvpView?.onLoading("")

        subscribeX(api.getGroupDetail(GroupDetailBody(aliasId, groupId))
            .runOnMainThread(),{
            if (it.code == 200) {
                mvpView?.onPageSuccess()
                mvpView?.getProductDetailSuccess(it);

            } else {
                // A non-200 response is reported both as a data error and as off-shelf. toString()
                // turns a null message into the text "null".
                mvpView?.onDataError(it.message.toString())
                mvpView?.onOffShelf(it.message.toString())
            }
        }, {
            // A thrown error shows a data error with an empty message but does not call
            // onOffShelf.
            mvpView?.onDataError("")
            HttpErrorHelper.ofMsg(it)
        })
    }

    //删除收藏
    fun cancelConcern(productId: Long, productCollectionId: Int) {
        // The single ids are wrapped in one-element lists because DeleteCollectionBody takes
        // lists. Items at the same index belong together.
        val productIds = arrayListOf<Long>()
        val productCollectionIds = arrayListOf<Int>()
        productIds.add(productId)
        productCollectionIds.add(productCollectionId)
        mvpView?.onPost()
        subscribeX(api.deleteCollection(DeleteCollectionBody(productIds, productCollectionIds))
            .runOnMainThread(),{
            mvpView?.onPostEnd()
            if (it.code == 200) {
                mvpView?.cancelConcernSuccess(it)
            } else {
                ToastUtil.showShort(it.message!!)
            }
        }, {
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }

    //获取商品分享口令
    fun getShareCode(it: ShareCodeData) {
        // Every ShareCodeData field used here is force-unwrapped, so a null in any of them throws
        // before the request is sent.
        subscribeX(api.getProductShareCode(
            targetId = it.targetId!!,
            targetTitle = it.targetTitle!!,
            targetImg = it.targetImg!!,
            type = it.type!!,
            price = it.price!!
        ).runOnMainThread(),{
            if (it.code == 200) {
                mvpView?.getShareCodeSuccess(it)
            } else {
                // Inside this callback, it is the response, which shadows the parameter. Its
                // message is joined with the fixed failure text.
                ToastUtil.showShort(it.message + " 获取验证码失败！")
            }
        }, {
            HttpErrorHelper.ofMsg(it)
        })
    }
}
