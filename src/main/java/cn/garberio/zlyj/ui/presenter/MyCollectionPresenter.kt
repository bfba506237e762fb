/*
 * Backs the collection screen for both saved goods and followed shops. Each method sends one
 * HttpApi request and passes the result to the attached MyCollectionMvpView; every view call uses
 * mvpView?, so nothing reaches a detached view. Delete and cancel call onPost first and onPostEnd
 * on both the success and error paths, so the view's posting state always ends. The two queries do
 * neither. Errors go to HttpErrorHelper.ofMsg.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.CollectionBody
import cn.garberio.zlyj.pojo.ConcernShopBody
import cn.garberio.zlyj.pojo.DeleteCollectionBody
import cn.garberio.zlyj.ui.mvpview.MyCollectionMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class MyCollectionPresenter @Inject constructor(var api: HttpApi): BasePresenter<MyCollectionMvpView>() {

    fun queryGoodsCollection(){
        // The body takes a list but holds only the current user's id, so the query covers just
        // App.UID.
        val list = mutableListOf<Int>()
        list.add(App.UID)


        api.queryCollection(CollectionBody(list)).runOnMainThread().subscribeX(Consumer {
            mvpView?.queryGoodsCollectionSuccess(it)
        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })

    }

    fun deleteGoodsCollection(productCollectionIds:MutableList<Int>,productIds:MutableList<Long>){

        mvpView?.onPost()

        // DeleteCollectionBody gets productIds first and productCollectionIds second, the reverse
        // of this method's parameter order.
        api.deleteCollection(DeleteCollectionBody(productIds,productCollectionIds)).runOnMainThread().subscribeX(Consumer {
            mvpView?.onPostEnd()

            // Only a code of exactly 200 counts as success. A null or other code shows the server
            // message, and message!! throws if that message is null.
            if(it.code != null && it.code == 200){
                mvpView?.deleteGoodsCollectionSuccess()
            }else{
                ToastUtil.showShort(it.message!!)
            }
        }, Consumer {
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun getMerchantList(page: Int){
        // The fixed 20 and the caller's page go into ConcernShopBody unchanged, so the caller
        // tracks which page comes next.
        api.getMerchantList(ConcernShopBody(20, page)).runOnMainThread().subscribeX(Consumer {
            mvpView?.getMerchantListSuccess(it)
        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun cancelShopCollection(merchantId:Int){
        mvpView?.onPost()
        // The success path checks no response code; any response that arrives ends posting and
        // reports the cancel as done.
        api.subscribeShop(merchantId, 0).runOnMainThread().subscribeX(Consumer {
            mvpView?.onPostEnd()
            mvpView?.cancelShopCollectionSuccess()

        },Consumer{
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }
}
