/*
 * Passes any error from the hot-list request to HttpErrorHelper.ofMsg, as its RxJava error
 * consumer.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer

internal object HotSpringGetHotListErrorConsumer : Consumer<Throwable>{
    override fun accept(t: Throwable?) {
        HttpErrorHelper.ofMsg(t!!)
    }
}
