/*
 * An RxJava tick consumer that ignores the tick value and, on each tick, shows the time left until
 * offerEndTime, or an expired label once it has passed.
 */
package cn.garberio.zlyj.utils

import android.widget.TextView

import io.reactivex.functions.Consumer

internal class IntervalTickConsumer(
    private val offerEndTime: Long,
    private val textView: TextView
) : Consumer<Long> {

    override

    /**
     * 处理onNext通知，给TextView赋时间值
     */

    fun accept(aLong: Long) {
        val timeStringByTime = DateFormatter.getHourStringByTime3(offerEndTime)

        // offerEndTime is compared in the same milliseconds as currentTimeMillis, and a difference
        // of exactly zero still counts as remaining.
        if (offerEndTime - System.currentTimeMillis() >= 0) {
            textView.text = "剩余" + timeStringByTime

        } else {
            textView.text = "已过期"
        }
    }
}
