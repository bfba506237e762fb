/*
 * Submits a new address through HttpApi. The request is wrapped in the view's onPost and onPostEnd
 * calls, so the posting state ends whether the server answers or the call fails. A code other than
 * 200 toasts the server message. A 200 code shows a success toast and tells the view.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.AddressBody
import cn.garberio.zlyj.ui.mvpview.AddAddressMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import javax.inject.Inject

class AddAddressPresenter @Inject constructor(var api: HttpApi) : BasePresenter<AddAddressMvpView>() {

    fun saveAddress(name: String, phone: String, province: String, city: String, area: String, address: String, default: Boolean) {
        mvpView?.onPost()
        // AddressBody takes its arguments by position in an order unlike this method's parameters,
        // so this order must match AddressBody's constructor.
        api.saveAddress(AddressBody(address, area, city, default, name, phone, province, 0))
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if (it.code != 200) {
                        ToastUtil.showShort(it.message!!)
                    } else {
                        ToastUtil.showShort("添加成功")
                        mvpView?.addSuccess()
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }


}
