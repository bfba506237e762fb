/*
 * Binds the manager settings view to an injected HttpApi and adds no requests of its own.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.ManagerSettingMvpView
import javax.inject.Inject

class ManagerSettingPresenter @Inject constructor(var api: HttpApi) : BasePresenter<ManagerSettingMvpView>()
