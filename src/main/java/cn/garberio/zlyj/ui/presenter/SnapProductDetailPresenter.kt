/*
 * Drives a flash-sale product detail screen. It loads the sale detail, the merchant's shop, the
 * shop's products and the newest reviews, and it also records footprints, adds or removes a
 * collection entry and fetches a share code. Every request goes through runOnMainThread and
 * subscribeX, and results go to the nullable SnapProductDetailMvpView. Methods that call onPost
 * end with onPostEnd in both their success and error handlers. Network failures are passed to
 * HttpErrorHelper.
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
import cn.garberio.zlyj.pojo.InsertCollectionBody
import cn.garberio.zlyj.pojo.InsertFootBody
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.pojo.SnapDetailBody
import cn.garberio.zlyj.ui.mvpview.SnapProductDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import io.reactivex.functions.Consumer

import java.util.ArrayList

import javax.inject.Inject

/**
 * ClassName:      SnapProductDetailPresenter
 * Description:    秒杀产品详情
 */
class SnapProductDetailPresenter @Inject constructor(api: HttpApi) : BasePresenter<SnapProductDetailMvpView>() {
    var api: HttpApi = api


    /**
     * 获取秒杀产品详情
     */
    fun getSnapDetail(aliasId:String,falshId:Int) {
        mvpView?.onLoading("")
        subscribeX(runOnMainThread(api.getSnapDetail(SnapDetailBody(aliasId, falshId))), Consumer {
            when (it.code) {
                200 -> {
                    mvpView?.onPageSuccess()
                    mvpView?.getProductDetailSuccess(it)
                }
                else -> {
                    // A non-200 code is reported both as a data error and as off-shelf, each with
                    // the same server message.
                    mvpView?.onDataError(it.message.toString())
                    mvpView?.onOffShelf(it.message.toString())
                }
            }
        }, Consumer {
            mvpView?.onDataError()
            HttpErrorHelper.ofMsg(it)
        })
    }


    /**
     * 获取店铺信息
     */
    fun getShopInfo(merchantId: Int) {
        // Unlike the main detail load, this shows no loading state. A non-200 code is only toasted
        // and is not reported as a page error.
        subscribeX(runOnMainThread(api.getShopInfo(merchantId)), Consumer {
            when (it.code) {
                200 -> {
                    mvpView?.getShopInfoSuccess(it)
                }
                else -> {
                    ToastUtil.showShort(it.message!!)
                }
            }
        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * 查询店铺商品列表
     */
    fun queryShopProductList(merchantId: Int) {
        // Only the merchant id is set; every other argument of the product query is passed as
        // null.
        subscribeX(runOnMainThread(api.queryProducts( null,merchantId, null, null, null, null, null,null, null)), Consumer {
            when (it.code) {
                200 -> {
                    mvpView?.queryShopProductSuccess(it)
                }
                else -> {
                    ToastUtil.showShort(it.message!!)
                }
            }
        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }


    /**
     * 查询最新商品评价
     */
    fun getNewestProductReview(aliasId: String) {
        subscribeX(runOnMainThread(api.getProductReviews(0,20,0,aliasId)), Consumer {
            when (it.code) {
                200 -> {
                    mvpView?.getProductReviewsSuccess(it)
                }
                else -> {
                    ToastUtil.showShort(it.message!!)
                }
            }
        }, Consumer { HttpErrorHelper.ofMsg(it) })
    }



    fun insertFootPrint(productId:Long ,isCollection:Boolean) {
        // No request is made while App.UID is 0.
        if (App.UID == 0) {
            return
        }
        // no footprint is recorded for the default token
        if(RetrofitInterceptor.token.equals("YOUR_DEFAULT_TOKEN")){
            return
        }
        // The first flag in InsertFootBody is fixed to false. Both result handlers are empty, so
        // neither success nor failure reaches the view or HttpErrorHelper.
        subscribeX(runOnMainThread(api.insertFootPrint(InsertFootBody(false,productId,isCollection,App.UID))), Consumer {
        }, Consumer {
        })
    }



    /**
     * 关注商品
     */
    fun concernProduct(productId: Long) {
        mvpView?.onPost()
        // The collection body uses the current App.UID and a false flag. A 200 code triggers
        // concernSuccess, and any other code has its message toasted.
        subscribeX(runOnMainThread(api.insertCollection(InsertCollectionBody(productId, App.UID, false))), Consumer {
            mvpView?.onPostEnd()
            when (it.code) {
                200 -> {
                    mvpView?.concernSuccess()
                }
                else -> {
                    ToastUtil.showShort(it.message!!)
                }
            }

        }, Consumer {
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }



    /**
     * 取消关注
     */
    fun cancelConcern(productId: Long,productCollectionId: Int) {
        // DeleteCollectionBody takes lists, so the single product id and the single collection id
        // are each wrapped in a one-element list at matching positions.
        val productIds = ArrayList<Long>()
        val productCollectionIds = ArrayList<Int>()
        productIds.add(productId)
        productCollectionIds.add(productCollectionId)
        mvpView?.onPost()
        subscribeX(runOnMainThread(api.deleteCollection(DeleteCollectionBody(productIds, productCollectionIds))), Consumer {
            mvpView?.onPostEnd()
            // The response goes to cancelConcernSuccess without any code check, so the view has to
            // inspect the code itself.
            mvpView?.cancelConcernSuccess(it)
        }, Consumer {
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)

        })
    }


    /**
     * Desc: 获取商品的验证码
     */
    fun getShareCode(it: ShareCodeData) {
        // Five ShareCodeData fields are passed in this order: target id, title, image, type and
        // price. A non-200 code is toasted as the server message followed by a fixed failure
        // suffix.
        subscribeX(runOnMainThread(api.getProductShareCode(it.targetId!!, it.targetTitle!!, it.targetImg!!, it.type!!, it.price!!)), Consumer {
            if (it.code == 200) {
                mvpView?.getShareCodeSuccess(it)
            } else {
                ToastUtil.showShort(it.message+" 获取验证码失败！")
            }
        }, Consumer { HttpErrorHelper.ofMsg(it) })
    }
}
