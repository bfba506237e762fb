package cn.garberio.zlyj.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Helpers to lay out a detached view and draw it into a bitmap. */
object SimpleUtils {
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /** Measures view with the given MeasureSpecs and lays it out at (0, 0). */
    fun layoutView(view: View, widthMeasureSpec: Int, heightMeasureSpec: Int) {
        view.measure(widthMeasureSpec, heightMeasureSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /** Draws the laid-out view into a new bitmap of its size. */
    fun getCacheBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(
            view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
