/*
 * Presenter for a bargain product detail screen: each public method sends one request through the
 * injected HttpApi, moves delivery to the main thread with runOnMainThread, and passes the outcome
 * to the attached view. A response counts as successful only when its body code is 200; other
 * codes usually show a toast, while transport failures go to HttpErrorHelper.ofMsg. The collect,
 * uncollect and start-bargain actions call onPost before the request and onPostEnd on both the
 * success and error paths, so the view can show and clear a busy state. If no view is attached,
 * every getMvpView()?. call is skipped.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.BargainDetailBody
import cn.garberio.zlyj.pojo.DeleteCollectionBody
import cn.garberio.zlyj.pojo.InsertCollectionBody
import cn.garberio.zlyj.pojo.InsertFootBody
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.pojo.startBargainBody
import cn.garberio.zlyj.ui.mvpview.CutProductDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * The only state held is the injected api; App.UID is read when each request is built, not cached
 * here.
 */
class CutProductDetailPresenter @Inject constructor(var api: HttpApi) : BasePresenter<CutProductDetailMvpView>() {

    fun getCutDetail(aliasId: String, bargainId: Int) {
        // The loading state is shown before the request so the view is busy until one of the
        // callbacks below clears it.
        getMvpView()?.onLoading("")
        subscribeX(
            api.getCutDetail(BargainDetailBody(aliasId, bargainId)).runOnMainThread(),
            Consumer {
                // A non-200 code triggers both onDataError and onOffShelf with the same message,
                // so any server-side refusal is also shown as the off-shelf state.
                if (it.code != 200) {
                    getMvpView()?.onDataError(it.message.toString())
                    getMvpView()?.onOffShelf(it.message.toString())
                } else {
                    // onPageSuccess runs before the detail is delivered, so the page leaves its
                    // loading state before the data is bound.
                    getMvpView()?.onPageSuccess()
                    getMvpView()?.getProductDetailSuccess(it)
                }
            },
            Consumer {
                // A transport failure reports onDataError only, never onOffShelf, so a network
                // error is not shown as an off-shelf product.
                getMvpView()?.onDataError(it.message.toString())
                HttpErrorHelper.ofMsg(it)
            }
        )
    }

    fun getShopInfo(merchantId: Int) {
        subscribeX(
            api.getShopInfo(merchantId).runOnMainThread(),
            Consumer {
                when (it.code) {
                    200 -> {
                        getMvpView()?.getShopInfoSuccess(it)
                    }
                    else -> {
                        // A failed shop lookup only shows a toast; the view gets no callback and
                        // keeps whatever it showed before.
                        ToastUtil.showShort(it.message!!)
                    }
                }
            },
            Consumer {
                HttpErrorHelper.ofMsg(it)
            }
        )
    }

    fun queryShopProductList(merchantId: Int) {
        // The product list is filtered only by merchantId; every other query argument is passed as
        // null.
        subscribeX(
            api.queryProducts(
                null,
                merchantId,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            ).runOnMainThread(),
            Consumer {
                when (it.code) {
                    200 -> {
                        getMvpView()?.queryShopProductSuccess(it)
                    }
                    else -> {
                        ToastUtil.showShort(it.message!!)
                    }
                }
            },
            Consumer {
                HttpErrorHelper.ofMsg(it)
            }
        )
    }

    fun getNewestProductReview(aliasId: String) {
        // The arguments besides aliasId are fixed, so every call sends the same query for a given
        // product.
        subscribeX(api.getProductReviews(0, 20, 0, aliasId).runOnMainThread(),
            Consumer {
                when (it.code) {
                    200 -> {
                        getMvpView()?.getProductReviewsSuccess(it)
                    }
                    else -> {
                        ToastUtil.showShort(it.message!!)
                    }
                }
            },
            Consumer {
                HttpErrorHelper.ofMsg(it)
            }
        )
    }

    fun insertFootPrint(productId: Long, isCollection: Boolean){
        // With App.UID at 0 no request is built.
        if(App.UID==0){
            return
        }
        // no footprints are recorded for the guest token
        if(RetrofitInterceptor.token=="YOUR_GUEST_TOKEN"){
            return
        }
        // Both handlers are empty, so the result and any failure of the footprint call are ignored
        // and the view is never told.
        subscribeX(api.insertFootPrint(InsertFootBody(false,productId,isCollection,App.UID)).runOnMainThread(),
            Consumer {
            },
            Consumer {
            }
        )
    }

    fun concernProduct(productId: Long) {
        // The busy state starts before the request; onPostEnd runs first in each handler so it is
        // cleared whatever the outcome.
        getMvpView()?.onPost()
        subscribeX(
            api.insertCollection(InsertCollectionBody(productId, App.UID, false))
                .runOnMainThread(),
            Consumer {
                getMvpView()?.onPostEnd()
                when (it.code) {
                    200 -> {
                        getMvpView()?.concernSuccess()
                    }
                    else -> {
                        ToastUtil.showShort(it.message!!)
                    }
                }
            },
            Consumer {
                getMvpView()?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            }
        )
    }

    fun cancelConcern(productId: Long, productCollectionId: Int) {
        // deleteCollection takes lists, so the single product and collection ids are wrapped in
        // one-element lists, for example 42 and 7 become [42] and [7].
        val idList = ArrayList<Long>()
        val collectionIds = ArrayList<Int>()

        idList.add(productId)
        collectionIds.add(productCollectionId)
        getMvpView()?.onPost()
        subscribeX(api.deleteCollection(DeleteCollectionBody(idList, collectionIds)).runOnMainThread(),
            Consumer {
                getMvpView()?.onPostEnd()
                when (it.code) {
                    200 -> {
                        getMvpView()?.cancelConcernSuccess(it)
                    }
                    else -> {
                        ToastUtil.showShort(it.message!!)
                    }
                }
            },
            Consumer {
                getMvpView()?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            }
        )
    }

    fun startBargain(discountId:String,quantity:Int,aliasId1:String){
        getMvpView()?.onPost()
        // The first body field is sent as null.
        val body=startBargainBody(null,discountId,quantity)
        subscribeX(api.startBargain(body).runOnMainThread(),
            Consumer {
                getMvpView()?.onPostEnd()
               when(it.code){
                   200->{
                       // aliasId1 is not sent to the server; it is handed back with the response
                       // so the view has it after a successful start.
                       getMvpView()?.startBargainSuccess(it,aliasId1)
                   }
                   else->ToastUtil.showShort(it.message!!)
               }
            },
            Consumer {
                getMvpView()?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            }
        )
    }
    fun getShareCode(it: ShareCodeData) {
            subscribeX(
                api.getProductShareCode(it.targetId!!,
                    it.targetTitle!!, it.targetImg!!, it.type!!, it.price!!).runOnMainThread(),
                Consumer {
                    if (it.code == 200)
                        getMvpView()?.getShareCodeSuccess(it)
                    else
                        ToastUtil.showShort("${it.message} 获取验证码失败！")
                },
                Consumer {
                    HttpErrorHelper.ofMsg(it)
                }
            )
        }


}
