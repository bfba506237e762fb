/*
 * Backs the shopping cart screen: loading the cart, changing an item's quantity and deleting items
 * through HttpApi, with results delivered to the view on the main thread. Loading and deletion
 * wrap the request in onPost and onPostEnd, while the quantity edit shows no progress state.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.DeleteCartBody
import cn.garberio.zlyj.pojo.EditCartBody
import cn.garberio.zlyj.ui.mvpview.CartMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class CartPresenter @Inject constructor(
    var api: HttpApi
) : BasePresenter<CartMvpView>() {

    fun getCartList(){
        getMvpView()?.onPost()
        api.getCartsList().runOnMainThread().subscribeX({
            // A false success flag is treated as an empty cart rather than an error.
            if (it.success!!){
                getMvpView()?.getCartListSuccess(it)
                getMvpView()?.onPostEnd()
            }else {
                getMvpView()?.onPostEnd()
                getMvpView()?.onPageEmpty()
            }
        }, {
            // Transport failures end progress, switch the view to its error state and report the
            // message.
            getMvpView()?.onPostEnd()
            getMvpView()?.onDataError()
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * 购物车商品数量修改
     */
    fun editCartQuantity(id:Int,quantity:Int){
        api.editCartQuantity(EditCartBody(id,quantity)).runOnMainThread().subscribeX({
            // The response is not inspected, so any completed request counts as a successful
            // update.
            getMvpView()?.updateSuccess()
        }, {
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * 删除购物车商品
     */
    fun deleteCartProduct(ids:List<Int>){
        getMvpView()?.onPost()
        api.deleteCartProduct(
            DeleteCartBody(ids)
        ).runOnMainThread().subscribeX({
            getMvpView()?.onPostEnd()
            // The response body is not checked before deletion is confirmed.
            ToastUtil.showShort("删除成功")
            getMvpView()?.deleteSuccess()
        }, {
            getMvpView()?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }
}
