/*
 * Presenter for the bank-choice screen that holds the injected HttpApi and defines no requests.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.ChoseBankMvpView
import javax.inject.Inject

class ChoseBankPresenter @Inject constructor(var api: HttpApi) : BasePresenter<ChoseBankMvpView>() {

}
