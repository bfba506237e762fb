/*
 * Passes any error from the user-info request to HttpErrorHelper.ofMsg as an RxJava consumer.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer

internal object IntegralMissionGetUserInfoErrorConsumer : Consumer<Throwable>{
    override fun accept(t: Throwable?) {
        HttpErrorHelper.ofMsg(t!!)
    }
}
