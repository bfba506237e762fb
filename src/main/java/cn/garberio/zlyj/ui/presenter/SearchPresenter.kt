/*
 * Holds an injected HttpApi for SearchMvpView but declares no methods; all of its behavior comes
 * from BasePresenter.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.SearchMvpView

import javax.inject.Inject

class SearchPresenter @Inject constructor(var api: HttpApi):BasePresenter<SearchMvpView>(){
}
