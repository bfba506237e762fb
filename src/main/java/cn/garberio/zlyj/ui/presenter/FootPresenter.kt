/*
 * Sends footprint requests for a FootMvpView: a paged query, a delete of one item and a collect of
 * one item. Each outcome is handed back through the optional mvpView. The two write calls bracket
 * the request with onPost and onPostEnd. They treat only response code 200 as success and
 * otherwise show the server message.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.CollectFootBody
import cn.garberio.zlyj.pojo.DeleteFootBody
import cn.garberio.zlyj.pojo.QueryFootBody
import cn.garberio.zlyj.ui.mvpview.FootMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class FootPresenter @Inject constructor(var api:HttpApi):BasePresenter<FootMvpView>(){


    /**
     * Pages hold 20 items, so page 2 asks for offset 40 and limit 20. Errors go only to
     * HttpErrorHelper and the view gets no callback.
     */
    fun queryFootPrint(page:Int){
        api.queryFootPrint(QueryFootBody(
                offset = page*20,
                limit = 20
        )).runOnMainThread().subscribeX({
            mvpView?.queryFootPrintSuccess(it)
        },{
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun deleteFootPrint(id:Int){
        mvpView?.onPost()
        // The request body takes a list, so the single id is wrapped in a one-element list.
        val ids=mutableListOf<Int>()
        ids.add(id)
        api.deleteFootPrint(DeleteFootBody(
                ids = ids
        )).runOnMainThread().subscribeX({
            // onPostEnd runs first on both the success and error paths, so the view always leaves
            // its posting state whatever the outcome.
            mvpView?.onPostEnd()
            if(it.code==200) mvpView?.deleteSuccess()
            else ToastUtil.showShort(it.message!!)
        },{
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun collectFootPrint(footId:Int,productId:Long){
        mvpView?.onPost()
        // Each list holds one entry, so the footprint id and the product id sit at the same index.
        val footIds= mutableListOf<Int>()
        val plids= mutableListOf<Long>()
        footIds.add(footId)
        plids.add(productId)
        api.collectFootPrint(CollectFootBody(
                footprintIds = footIds,
                productIds = plids
        )).runOnMainThread().subscribeX({
            mvpView?.onPostEnd()
            if(it.code==200) mvpView?.collectionSuccess()
            else ToastUtil.showShort(it.message!!)
        },{
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }

}
