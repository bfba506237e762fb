/*
 * Requests order-preparation data for a combo and passes it to ComboDetailMvpView only when the
 * response code is 200.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.ComboPrepareOrderBody
import cn.garberio.zlyj.ui.mvpview.ComboDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ComboDetailPresenter @Inject constructor(var api: HttpApi) : BasePresenter<ComboDetailMvpView>() {

    fun prepareComboOrder(m: ComboPrepareOrderBody) {
        api.getComboDetailPrepare(m).runOnMainThread().subscribeX(Consumer {
            val code: Int? = it.code
            // A null code or any code other than 200 shows the server message as a toast; the !!
            // throws if that message is null.
            if (code == null || code != 200) {
                ToastUtil.showShort(it.message!!)
            } else {
                // The original request body goes to the view along with the response.
                mvpView?.prepareComboOrderSuccess(it, m)
            }
        }, Consumer {
            // Transport and HTTP failures go here, not to the code check above.
            HttpErrorHelper.ofMsg(it)
        })
    }

}
