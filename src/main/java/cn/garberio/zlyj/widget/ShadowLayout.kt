package cn.garberio.zlyj.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

import kotlin.math.abs
import kotlin.math.max

/**
 * FrameLayout drawn as a white rounded card with a soft shadow around it.
 *
 * The shadow needs room, so a layout without padding gets an even padding as wide as the shadow;
 * padding set in XML is kept as it is. The shadow is drawn with Paint.setShadowLayer, which needs
 * a software layer.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cardRect = RectF()

    var shadowColor: Int = 0x26000000
        set(value) {
            field = value
            updatePaint()
        }

    var shadowRadius: Float = dp(6f)
        set(value) {
            field = value
            updatePaint()
        }

    var shadowDx: Float = 0f
        set(value) {
            field = value
            updatePaint()
        }

    var shadowDy: Float = dp(1f)
        set(value) {
            field = value
            updatePaint()
        }

    var cornerRadius: Float = dp(6f)
        set(value) {
            field = value
            invalidate()
        }

    var cardColor: Int = Color.WHITE
        set(value) {
            field = value
            updatePaint()
        }

    init {
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        if (paddingLeft == 0 && paddingTop == 0 && paddingRight == 0 && paddingBottom == 0) {
            val pad = shadowSpace()
            setPadding(pad, pad, pad, pad)
        }
        updatePaint()
    }

    private fun updatePaint() {
        shadowPaint.style = Paint.Style.FILL
        shadowPaint.color = cardColor
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        invalidate()
    }

    private fun shadowSpace(): Int {
        return (shadowRadius + max(abs(shadowDx), abs(shadowDy))).toInt()
    }

    /**
     * The card is drawn under the children, inset by the shadow space on every side.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val space = shadowSpace().toFloat()
        cardRect.set(space, space, width - space, height - space)
        if (cardRect.width() > 0 && cardRect.height() > 0) {
            canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, shadowPaint)
        }
        super.dispatchDraw(canvas)
    }

    private fun dp(value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
    }
}
