/*
 * Paints a white rounded card with a drop shadow, inset by a 6 dp margin that also pads the
 * children, then draws the children over it.
 */
package cn.garberio.zlyj.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/** FrameLayout drawn as a white rounded card with a soft shadow under its children. */
class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    /**
     * 6 dp in px sets the inset, corner radius and blur; the shadow drops by one sixth of it, e.g.
     * 1 dp.
     */
    private val shadow = 6 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(shadow, 0f, shadow / 6, 0x26000000)
    }
    private val card = RectF()

    init {
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null) // the shadow layer needs it
        shadow.toInt().let { setPadding(it, it, it, it) }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Recomputed on each draw so the card follows size changes.
        card.set(shadow, shadow, width - shadow, height - shadow)
        canvas.drawRoundRect(card, shadow, shadow, paint)
        super.dispatchDraw(canvas)
    }
}
