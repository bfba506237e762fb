/*
 * Loads a merchant's activity list and group-buy product list from HttpApi and hands the results
 * to a ShopActivityMvpView. The V2 and group loaders share one pattern: they call onPost and send
 * the request. On the success path, code 200 delivers the data and any other code becomes
 * onDataError. onPostEnd runs on every outcome. getSnapList shows no progress and passes every
 * response to the view without checking it.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.QueryGroupBody
import cn.garberio.zlyj.pojo.QuerySnapBody
import cn.garberio.zlyj.ui.mvpview.ShopActivityMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class ShopActivityPresenter @Inject constructor(var api: HttpApi) : BasePresenter<ShopActivityMvpView>() {


    /**
     * 商家活动列表
     */
    fun getSnapList(merchantId: Int) {
        val snaps: MutableList<Int> = ArrayList()
        snaps.add(merchantId)
        api.querySnapList(QuerySnapBody(0, 20, 0, snaps[0]))
                .runOnMainThread()
                .subscribeX({
                    getMvpView()?.querySnapListSuccess(it)
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 商家活动列表V2
     */
    fun getSnapListV2(merchantId: Int) {
        getMvpView()?.onPost()
        val snaps: MutableList<Int> = ArrayList()
        snaps.add(merchantId)
        api.querySnapListV2(QuerySnapBody(0, 20, 0, snaps[0]))
                .runOnMainThread()
                .subscribeX({
                    // On a non-200 code, onPostEnd runs before onDataError. message.toString()
                    // yields the text "null" rather than throwing when no message came back.
                    if (it.code != 200) {
                        getMvpView()?.onPostEnd()
                        getMvpView()?.onDataError(it.message.toString())
                    } else {
                        // Here the data is delivered before onPostEnd, the reverse of the error
                        // order.
                        getMvpView()?.querySnapListSuccess(it)
                        getMvpView()?.onPostEnd()
                    }
                }, {
                    getMvpView()?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 商家拼团商品列表
     */
    fun getGroupList(merchantId: Int) {
        getMvpView()?.onPost()
        val snaps: MutableList<Int> = ArrayList()
        snaps.add(merchantId)
        // first constructor parameter keeps its default value
        api.queryNormalGroup(QueryGroupBody(limit = 20, offset = 0, merchantId = snaps[0]))
                .runOnMainThread()
                .subscribeX({
                    if (it.code != 200) {
                        getMvpView()?.onPostEnd()
                        getMvpView()?.onDataError(it.message.toString())
                    } else {
                        getMvpView()?.queryGroupListSuccess(it)
                        getMvpView()?.onPostEnd()
                    }
                }, {
                    // A thrown error ends the progress state but reaches only HttpErrorHelper, not
                    // onDataError.
                    getMvpView()?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

}
