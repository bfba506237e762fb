/*
 * Every toast goes through show, which applies a pending gravity and then clears it;
 * GenApp.instance must be set in Application.onCreate before any toast is made.
 */
package cn.garberio.appcore.util.toast

import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.LayoutRes
import cn.garberio.appcore.core.GenApp

/** Toasts on the application context; setGravity applies to the next toast only. */
object ToastUtil {
    /**
     * Holds gravity, x offset and y offset, in that order.
     */
    private var gravity: IntArray? = null

    @JvmStatic
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        this.gravity = intArrayOf(gravity, xOffset, yOffset)
    }

    @JvmStatic
    fun showShort(text: CharSequence?) = show(Toast.makeText(GenApp.instance, text, Toast.LENGTH_SHORT))

    @JvmStatic
    fun showCustomShort(@LayoutRes layoutId: Int) = showCustom(layoutId, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showCustomLong(@LayoutRes layoutId: Int) = showCustom(layoutId, Toast.LENGTH_LONG)

    private fun showCustom(layoutId: Int, duration: Int) {
        val toast = Toast(GenApp.instance)
        // Inflated with no parent, so the root element's layout parameters are ignored.
        toast.view = LayoutInflater.from(GenApp.instance).inflate(layoutId, null)
        toast.duration = duration
        show(toast)
    }

    private fun show(toast: Toast) {
        gravity?.let { toast.setGravity(it[0], it[1], it[2]) }
        // Cleared after each toast, so the next one returns to the default position unless
        // setGravity is called again.
        gravity = null
        toast.show()
    }
}
