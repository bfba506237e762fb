/*
 * An RxJava error consumer: whatever the error, it passes the same end time and TextView to
 * ShowDialogIntegration.interval.
 */
package cn.garberio.zlyj.utils

import android.widget.TextView

import io.reactivex.functions.Consumer

/**
 * 发生错误时重新开始计时
 */
internal class IntervalErrorConsumer(
    private val offerEndTime: Long,
    private val textView: TextView
) : Consumer<Throwable> {

    override

    fun accept(throwable: Throwable) {
        ShowDialogIntegration.interval(offerEndTime, textView)
    }
}
