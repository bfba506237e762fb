/*
 * Fetches one page of a merchant's products, sorted by the caller's sort value, and reports it to
 * a ShopGoodsMvpView between onPost and onPostEnd.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.ShopGoodsMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class ShopGoodsPresenter @Inject constructor(var api: HttpApi) : BasePresenter<ShopGoodsMvpView>() {

    fun getShopGoodsList(merchantId: Int, sort: Int, page: Int) {
        getMvpView()?.onPost()
        api.queryProducts(
                null,
                merchantId,
                sort,
                null,
                null,
                null,
                page * 20,
                20,
                null)
                .runOnMainThread()
                .subscribeX({
                    if (it.code != 200) {
                        getMvpView()?.onPostEnd()
                        getMvpView()?.onDataError(it.message.toString())
                    } else {
                        getMvpView()?.getShopGoodsList(it)
                        getMvpView()?.onPostEnd()
                    }
                }, {
                    // Unlike the other presenters, a thrown error reaches the view through
                    // onDataError as well as going to HttpErrorHelper.
                    getMvpView()?.onPostEnd()
                    getMvpView()?.onDataError(it.message.toString())
                    HttpErrorHelper.ofMsg(it)
                })
    }


}
