/*
 * Loads the flash-sale goods list for a FlashSaleView. One request is built from a page number.
 * Its result or error is routed back through the optional mvpView, which has its page state
 * updated before the data is delivered.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.QuerySnapBody
import cn.garberio.zlyj.ui.mvpview.FlashSaleView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class FlashSalePresenter @Inject constructor(var api:HttpApi):BasePresenter<FlashSaleView>(){

    fun getFlashSaleGoods(page:Int){
        // The offset is the page times 20, so page 0 starts at 0 and page 2 starts at 40.
        api.querySnapListV2(QuerySnapBody( offset = page * 20,limit = 100))
            .runOnMainThread()
            .subscribeX({
                mvpView?.onPageSuccess()
                mvpView?.getFlashSaleGoodsSuccess(it)
            },{
                mvpView?.onDataError()
                HttpErrorHelper.ofMsg(it)
            })
    }
}
