/*
 * Supplies an RxJava error consumer that silently discards every Throwable.
 */
package cn.garberio.zlyj.ui.adapter

import io.reactivex.functions.Consumer

private object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        //do nothing
    }
}
