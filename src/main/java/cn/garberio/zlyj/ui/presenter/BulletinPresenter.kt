/*
 * Loads the bulletin through the injected HttpApi and hands the result to the attached view on the
 * main thread.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.BulletinMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class BulletinPresenter @Inject constructor(
    var api: HttpApi
) : BasePresenter<BulletinMvpView>() {

    fun getBulletin(){
        api.getBulletin().runOnMainThread().subscribeX({
            getMvpView()?.getBulletinSuccess(it)
        }, {
            // On failure the view gets no callback; only HttpErrorHelper reports the error.
            HttpErrorHelper.ofMsg(it)
        })
    }
}
