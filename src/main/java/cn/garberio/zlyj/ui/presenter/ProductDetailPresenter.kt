package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.AddCartBody
import cn.garberio.zlyj.pojo.DeleteCollectionBody
import cn.garberio.zlyj.pojo.InsertCollectionBody
import cn.garberio.zlyj.pojo.InsertFootBody
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.ui.mvpview.ProductDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import javax.inject.Inject

/**
 * ClassName:      ProductDetailPresenter
 * Description:    普通商品详情
 */
class ProductDetailPresenter @Inject constructor(var api: HttpApi) : BasePresenter<ProductDetailMvpView>() {

    /**
     * 获取商品详情
     *
     * The page shows its loading state first. A non-200 reply is reported both as a data error
     * and as off-shelf, with the server message.
     */
    fun getProductDetail(aliasId: String, merchantId: Int) {
        mvpView?.onLoading("")
        api.getProductDetail(aliasId, merchantId)
                .runOnMainThread()
                .subscribeX({
                    if (it.code == 200) {
                        mvpView?.onPageSuccess()
                        mvpView?.getProdcutDetailSuccess(it)
                    } else {
                        mvpView?.onDataError(it.message.toString())
                        mvpView?.onOffShelf(it.message.toString())
                    }
                }, {
                    mvpView?.onDataError()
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
     * 商品浏览记录
     *
     * Fire and forget: userId defaults to App.UID, and neither the reply nor a failure reaches the
     * view.
     */
    fun accessRecord(aliasId: String) {
        api.accessRecord(aliasId)
                .runOnMainThread()
                .subscribeX({
                }, {
                })
    }

    /**
     * 用户信息 (level and id decide the member / new-user purchase rules)
     */
    fun getUserInfo() {
        api.getUserInfo()
                .runOnMainThread()
                .subscribeX({
                    if (it.code == 200) {
                        mvpView?.getUserInfoSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message.toString())
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 查询用户是否为新用户 (data 0 means the user has no order yet)
     */
    fun queryNewUser(uid: Int) {
        api.queryNewUserByUserId(uid)
                .runOnMainThread()
                .subscribeX({
                    if (it.code == 200) {
                        mvpView?.queryNewUserSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message.toString())
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 获取店铺信息
     */
    fun getShopInfo(merchantId: Int) {
        api.getShopInfo(merchantId)
                .runOnMainThread()
                .subscribeX({
                    if (it.code == 200) {
                        mvpView?.getShopInfoSuccess(it)
                    } else {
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
     * 推荐商品 (the view only reads the total, so one page of 20 is enough)
     */
    fun getProdcutsRecommendList() {
        api.getProdcutsRecommendList(0, 20)
                .runOnMainThread()
                .subscribeX({
                    if (it.code == 200) {
                        mvpView?.getProdcutsRecommendListSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message.toString())
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 商品套餐 (搭配购)
     */
    fun getPackagesList(productId: Long) {
        api.getPackagesList(productId)
                .runOnMainThread()
                .subscribeX({
                    if (it.code == 200) {
                        mvpView?.getPackagesListSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message.toString())
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 领取优惠券; the claimed id is handed back so the view can mark that coupon as taken.
     */
    fun getCoupon(couponId: Int) {
        mvpView?.onPost()
        api.getCoupon(couponId)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if (it.code == 200) {
                        mvpView?.getCouponSuccess(couponId)
                    } else {
                        ToastUtil.showShort(it.message.toString())
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 加入购物车
     *
     * The view has no callback for this: success and failure are both only toasted.
     */
    fun addCart(aliasId: String, productName: String, productCover: String, merchantId: Int,
                merchantName: String?, skuId: Int, skuAttrsNames: String?, price: Double, quantity: Int) {
        mvpView?.onPost()
        val body = AddCartBody(
                quantity = quantity,
                productCover = productCover,
                merchantId = merchantId,
                aliasId = aliasId,
                price = price,
                skuAttrsNames = skuAttrsNames,
                productName = productName,
                skuId = skuId,
                merchantName = merchantName
        )
        api.addCart(body)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if (it.code == 200) {
                        ToastUtil.showShort("加入购物车成功")
                    } else {
                        ToastUtil.showShort(it.message.toString())
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 关注商品
     *
     * The new collection id comes back in data; it is read through its text form so a number sent
     * as 12, 12.0 or "12" gives the same id. Without one the view gets 0.
     */
    fun concernProduct(productId: Long) {
        mvpView?.onPost()
        api.insertCollection(InsertCollectionBody(productId, App.UID, false))
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if (it.code == 200) {
                        val collectionId = it.data?.toString()?.toDoubleOrNull()?.toInt() ?: 0
                        mvpView?.concernSuccess(collectionId)
                    } else {
                        ToastUtil.showShort(it.message.toString())
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 取消关注; the delete call takes lists, so the ids go in as one-element lists.
     */
    fun cancelConcern(productId: Long, productCollectionId: Int) {
        val productIds = ArrayList<Long>()
        val productCollectionIds = ArrayList<Int>()
        productIds.add(productId)
        productCollectionIds.add(productCollectionId)
        mvpView?.onPost()
        api.deleteCollection(DeleteCollectionBody(productIds, productCollectionIds))
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if (it.code == 200) {
                        mvpView?.cancelConcernSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message.toString())
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 保存足迹记录; nothing is sent for a guest, and the result is ignored.
     */
    fun insertFootPrint(productId: Long, isCollection: Boolean) {
        if (App.UID == 0) {
            return
        }
        if (RetrofitInterceptor.token == "YOUR_DEFAULT_TOKEN") {
            return
        }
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
                        ToastUtil.showShort(it.message + " 获取验证码失败！")
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
