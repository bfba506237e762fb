/*
 * Supplies a GeographicalMvpView with banner images, virtual names and product lists. The products
 * come either from a filtered query or from one virtual id. Results come back through the optional
 * mvpView. Page-loading calls move the view through onLoading and then onPageSuccess, onPageEmpty
 * or onDataError. getVirtualName only reports success or shows a message.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.GeographicalMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import java.math.BigDecimal
import javax.inject.Inject

class GeographicalIndicationsPresenter@Inject constructor(var api:HttpApi):BasePresenter<GeographicalMvpView>(){


    fun getGeographyTopBanner(){
       // The banner call puts the page into its loading state and clears it with onPageSuccess
       // before the images are delivered.
       mvpView?.onLoading("")
       api.getGeographyTopBanner()
               .runOnMainThread()
               .subscribeX({
                   mvpView?.onPageSuccess()
                   mvpView?.getBannerImgs(it)
               },{
                   mvpView?.onDataError("")
                   HttpErrorHelper.ofMsg(it)
               })
    }

    fun getVirtualName(){
        // Only a code of 200 reaches the view. Any other code shows the server message, and
        // network errors go to HttpErrorHelper.
        api.getVirtualName(2)
                .runOnMainThread()
                .subscribeX({
                    if(it.code==200){
                        mvpView?.queryGeographicalsSuccess(it)
                    }else{
                        ToastUtil.showShort(it.message!!)
                    }
                },{
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * Every filter is nullable and passed through as is. The offset comes from the caller
     * untouched, while the page size is fixed at 20.
     */
    fun queryProducts(name:String?,merchantId:Int?,sort:Int?,brandIds:MutableList<Int>?,max:BigDecimal?,min:BigDecimal?,offset:Int?,categoryId:Int?){
        mvpView?.onLoading()
        api.queryProducts(name, merchantId, sort, brandIds,max, min, offset,20, categoryId)
                .runOnMainThread()
                .subscribeX({
                    // A response whose success flag is false is shown as an empty page rather than
                    // an error.
                    if(it.success!!){
                        mvpView?.onPageSuccess()
                        mvpView?.queryProductsSuccess(it)
                    }else{
                        mvpView?.onPageEmpty()
                    }
                },{
                    mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * Only page 0 drives the loading, success and error page states, so requests for later pages
     * leave the page state unchanged. For example, page 2 requests offset 40 and limit 20.
     */
    fun getVirtualProduct(virtualId:Int,page:Int,name:String=""){
        if(page==0)mvpView?.onLoading()
        api.getVirtualProduct(virtualId,page*20,20,name)
                .runOnMainThread()
                .subscribeX({
                    if(it.code==200){
                        if(page==0)mvpView?.onPageSuccess()
                        // virtualId is passed along with the response so the view can tell which
                        // virtual id the products belong to.
                        mvpView?.getVirtualProductSuccess(it, virtualId)
                    }else{
                        // For pages after 0, a non-200 code only shows the server message.
                        if(page==0)mvpView?.onDataError()
                        ToastUtil.showShort(it.message!!)
                    }

                },{
                    if(page==0)mvpView?.onDataError()
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
