package cn.garberio.zlyj.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats epoch millis: dates as text, a duration (getHourTime), or the time left until an end time. */
object DateFormatter {

    private fun format(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))

    private fun pad(value: Long): String = if (value < 10) "0$value" else value.toString()

    private fun left(endTime: Long): Long = (endTime - System.currentTimeMillis()).coerceAtLeast(0)

    /** "2020-05-01 08:30:00"; "" for null. */
    fun getLongTime(time: Long?): String = if (time == null) "" else format(time, "yyyy-MM-dd HH:mm:ss")

    /** "2020-05-01 08:30" */
    fun getLongTime2(time: Long): String = format(time, "yyyy-MM-dd HH:mm")

    /** "2020-05-01" */
    fun getShortTime2(time: Long): String = format(time, "yyyy-MM-dd")

    /** "08:30" */
    fun getShortTime3(time: Long): String = format(time, "HH:mm")

    /** "2020.05.01 08:30" */
    fun getShortTime5(time: Long): String = format(time, "yyyy.MM.dd HH:mm")

    /** "05月01日" */
    fun getShortTime8(time: Long): String = format(time, "MM月dd日")

    /** "2020.05.01" */
    fun getShortTimeShort(time: Long): String = format(time, "yyyy.MM.dd")

    /** "2020年05月01日" */
    fun ChineseTime(time: Long): String = format(time, "yyyy年MM月dd日")

    /** A duration as "H时mm分ss秒S毫秒": total hours (may pass 24), then tenths of a second. */
    fun getHourTime(duration: Long): String {
        val millis = duration.coerceAtLeast(0)
        val hours = millis / 3_600_000
        val minutes = millis / 60_000 % 60
        val seconds = millis / 1000 % 60
        val tenths = millis % 1000 / 100
        return "${hours}时${pad(minutes)}分${pad(seconds)}秒${tenths}毫秒"
    }

    /** Time left until endTime, as getHourTime prints it. */
    fun getHourStringByTime(endTime: Long): String = getHourTime(left(endTime))

    /** Time left until endTime as "HH:mm:ss" (total hours). */
    fun getHourStringByTime2(endTime: Long): String {
        val millis = left(endTime)
        return "${pad(millis / 3_600_000)}:${pad(millis / 60_000 % 60)}:${pad(millis / 1000 % 60)}"
    }

    /** Time left until endTime as "HH:mm:ss.S" (total hours, then tenths of a second). */
    fun getHourStringByTime3(endTime: Long): String =
        getHourStringByTime2(endTime) + "." + (left(endTime) % 1000 / 100)

    /** Time left until endTime as "HH时mm分ss秒" (total hours). */
    fun getStringByTime(endTime: Long): String {
        val millis = left(endTime)
        return "${pad(millis / 3_600_000)}时${pad(millis / 60_000 % 60)}分${pad(millis / 1000 % 60)}秒"
    }

    /** Time left until endTime as "d天HH时mm分ss秒". */
    fun getStringByTime2(endTime: Long): String {
        val millis = left(endTime)
        return "${millis / 86_400_000}天${pad(millis / 3_600_000 % 24)}时" +
            "${pad(millis / 60_000 % 60)}分${pad(millis / 1000 % 60)}秒"
    }
}
