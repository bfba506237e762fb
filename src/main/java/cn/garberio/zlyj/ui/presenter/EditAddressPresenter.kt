/*
 * Sends edits and deletions for one address id to HttpApi and reports the outcome to an
 * EditAddressMvpView. Each method calls onPost before the request and onPostEnd in both the result
 * and error consumers, so every busy state the view starts is closed whatever happens. A response
 * with code 200 counts as success: a toast is shown and the matching view callback runs. Any other
 * code shows the server message, and thrown errors go to HttpErrorHelper.ofMsg.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.AddressBody
import cn.garberio.zlyj.ui.mvpview.EditAddressMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import io.reactivex.functions.Consumer

import javax.inject.Inject

class EditAddressPresenter @Inject constructor(var api: HttpApi) : BasePresenter<EditAddressMvpView>() {

    /**
     * 更新地址信息
     */
    fun updateAddress(name: String, phone: String, province: String, city: String, area: String, address: String,
                      defaultIn: Boolean, addressId: Int) {
        mvpView?.onPost()
        // Arguments are positional, so their order must match the AddressBody constructor; the
        // last one is always 0, and the address id is passed to updateAddress separately rather
        // than in the body.
        val addressBody = AddressBody(
                address,
                area,
                city,
                defaultIn,
                name,
                phone,
                province,
                0
        )
        api
                .updateAddress(addressId, addressBody)
                .runOnMainThread()
                .subscribeX(Consumer { addAddressVo ->
                    mvpView?.onPostEnd()
                    // updateSuccess runs only on code 200; other codes just toast the server
                    // message.
                    if (addAddressVo.code != 200) {
                        ToastUtil.showShort(addAddressVo.message!!)
                    } else {
                        ToastUtil.showShort("更新成功")
                        mvpView?.updateSuccess()
                    }
                }, Consumer { throwable ->
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(throwable)
                })
    }

    /**
     * 删除地址
     */
    fun deleteAddress(addressId: Int) {
        mvpView?.onPost()
        api
                .deleteAddress(addressId)
                .runOnMainThread()
                .subscribeX(Consumer { deleteVo ->
                    mvpView?.onPostEnd()
                    if (deleteVo.code != 200) {
                        ToastUtil.showShort(deleteVo.message!!)
                    } else {
                        ToastUtil.showShort("删除成功")
                        mvpView?.deleteSuccess()
                    }
                }, Consumer { throwable ->
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(throwable)
                })
    }

}
