/*
 * Fetches the point-recharge history and hands it to the view. No loading, empty or error state is
 * set on the view. A failed request only reaches HttpErrorHelper, so the view keeps whatever it
 * showed before.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.TopUpDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * 会员充值
 */
class TopUpDetailPresenter @Inject constructor(var api: HttpApi
) : BasePresenter<TopUpDetailMvpView>() {

    fun getTopupHistory() {
        api.getPointRecharge().runOnMainThread().subscribeX(
                Consumer {
                    mvpView?.getTopupHistorySuccess(it)
                },
                Consumer {
                    HttpErrorHelper.ofMsg(it)
                }
        )
    }

}
