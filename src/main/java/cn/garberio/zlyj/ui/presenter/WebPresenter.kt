/*
 * Presenter for a web screen that joins a red package for the current user, reading the user id
 * from App.UID each time a join is sent.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.RedPackageJoinForm
import cn.garberio.zlyj.ui.mvpview.WebMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class WebPresenter @Inject constructor(
        var api: HttpApi
): BasePresenter<WebMvpView>() {

    fun joinRedPackage(payId: String, packageId: String) {
        subscribeX(api.joinRedPackage(RedPackageJoinForm(App.UID, payId, packageId))
                .runOnMainThread(),{
            if (it.code == 200) {
                // The view gets onRedPackageJoined once per call: with the data on code 200, or
                // with null on any other code or a failed request, so null means the join did not
                // succeed.
                mvpView?.onRedPackageJoined(it.data!!)
            } else {
                ToastUtil.showShort("${it.message}")
                mvpView?.onRedPackageJoined(null)
            }
        },{
            HttpErrorHelper.ofMsg(it)
            mvpView?.onRedPackageJoined(null)
        })
    }

}
