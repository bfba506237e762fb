package cn.garberio.zlyj.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Fluent SpannableString: first/range/ranges select text (all of it by default); the other calls style the selection. */
class MySpannableString(private val context: Context, text: CharSequence) : SpannableString(text) {

    private val selected = mutableListOf(Pair(0, text.length))

    /** Selects the first occurrence of target (nothing when absent). */
    fun first(target: String): MySpannableString {
        selected.clear()
        val start = toString().indexOf(target)
        if (start >= 0 && target.isNotEmpty()) selected.add(Pair(start, start + target.length))
        return this
    }

    /** Selects [start, end), clamped to the text. */
    fun range(start: Int, end: Int): MySpannableString {
        selected.clear()
        addRange(start, end)
        return this
    }

    /** Selects every [first, second) pair, clamped to the text. */
    fun ranges(ranges: List<Pair<Int, Int>>): MySpannableString {
        selected.clear()
        ranges.forEach { addRange(it.first, it.second) }
        return this
    }

    fun scaleSize(proportion: Float): MySpannableString = apply { setSpans { RelativeSizeSpan(proportion) } }

    fun textColor(@ColorRes colorRes: Int): MySpannableString {
        val color = ContextCompat.getColor(context, colorRes)
        return apply { setSpans { ForegroundColorSpan(color) } }
    }

    fun strikethrough(): MySpannableString = apply { setSpans { StrikethroughSpan() } }

    fun underline(): MySpannableString = apply { setSpans { UnderlineSpan() } }

    private fun addRange(start: Int, end: Int) {
        val from = start.coerceIn(0, length)
        val to = end.coerceIn(0, length)
        if (from < to) selected.add(Pair(from, to))
    }

    private fun setSpans(newSpan: () -> Any) {
        selected.forEach { setSpan(newSpan(), it.first, it.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}
