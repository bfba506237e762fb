/*
 * Presenter for the WeChat phone-binding view; it holds the injected HttpApi and defines no
 * methods.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.WechatBindPhoneMvpView
import javax.inject.Inject

class WechatBindPhonePresenter @Inject constructor(
        var api: HttpApi) : BasePresenter<WechatBindPhoneMvpView>() {

}
