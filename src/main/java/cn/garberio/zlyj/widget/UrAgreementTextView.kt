package cn.garberio.zlyj.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

/**
 * Agreement line with a check box, e.g. "我已阅读并同意《服务协议》和《隐私政策》" (the text comes from
 * the layout).
 *
 * The box in front of the text and the lead text before the first 《 toggle the check. Every 《…》
 * part is a link. Both report to [OnAgreementClickListener] with the lead text, the tapped part
 * ("" for a toggle) and the current check state. The box starts checked.
 */
class UrAgreementTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyleAttr) {

    fun interface OnAgreementClickListener {
        fun clickListener(leftStr: String, rightStr: String, checked: Boolean)
    }

    private var agreementClickListener: OnAgreementClickListener? = null

    /**
     * Text before the first 《, passed back as leftStr.
     */
    private var leftStr: String = ""

    var isChecked: Boolean = true
        set(value) {
            field = value
            updateCheckDrawable()
        }

    init {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
        applyAgreementSpans(text?.toString() ?: "")
        updateCheckDrawable()
    }

    fun setAgreementClickListener(listener: OnAgreementClickListener) {
        this.agreementClickListener = listener
    }

    private fun applyAgreementSpans(content: String) {
        val start = content.indexOf('《')
        leftStr = if (start >= 0) content.substring(0, start) else content
        val spannable = SpannableString(content)
        if (leftStr.isNotEmpty()) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toggle()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // The lead text keeps the normal text look.
                    ds.color = currentTextColor
                    ds.isUnderlineText = false
                }
            }, 0, leftStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Each 《…》 pair becomes one link carrying its own text, brackets included.
        var open = start
        while (open >= 0) {
            val close = content.indexOf('》', open)
            if (close < 0) {
                break
            }
            val part = content.substring(open, close + 1)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    agreementClickListener?.clickListener(leftStr, part, isChecked)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, open, close + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            open = content.indexOf('《', close + 1)
        }
        text = spannable
    }

    private fun toggle() {
        isChecked = !isChecked
        agreementClickListener?.clickListener(leftStr, "", isChecked)
    }

    /**
     * The framework check box images, sized to the text.
     */
    private fun updateCheckDrawable() {
        val drawable = ContextCompat.getDrawable(
            context,
            if (isChecked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background
        ) ?: return
        val size = (textSize * 1.3f).toInt()
        drawable.setBounds(0, 0, size, size)
        compoundDrawablePadding = size / 4
        setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * A tap on the box (the space left of the text) toggles the check; other touches go to the
     * links.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.x < totalPaddingLeft) {
            if (event.action == MotionEvent.ACTION_UP) {
                toggle()
            }
            return true
        }
        return super.onTouchEvent(event)
    }
}
