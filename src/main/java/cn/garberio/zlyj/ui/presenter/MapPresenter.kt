/*
 * Declares a presenter for the map view that holds only the injected HttpApi and adds no methods.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.MapMvpView
import javax.inject.Inject

class MapPresenter @Inject constructor(var api: HttpApi) : BasePresenter<MapMvpView>()
