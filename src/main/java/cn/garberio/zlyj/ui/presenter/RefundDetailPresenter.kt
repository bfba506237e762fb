/*
 * Holds the injected HttpApi for the refund detail view but defines no methods beyond
 * BasePresenter.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.RefundDetailMvpView
import javax.inject.Inject

class RefundDetailPresenter @Inject constructor(
        var api: HttpApi
) : BasePresenter<RefundDetailMvpView>() {



}
