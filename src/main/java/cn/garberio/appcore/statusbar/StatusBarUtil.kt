package cn.garberio.appcore.statusbar

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt

/** Status bar colour and icon mode of an activity's window. */
object StatusBarUtil {

    /** Dark icons, for light status bars. */
    @JvmStatic
    fun setLightMode(activity: Activity?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = activity!!.window.decorView
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /** Light icons, for dark status bars. */
    @JvmStatic
    fun setDarkMode(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = activity.window.decorView
            decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /** [color] with [alpha] (0 = opaque, 255 = fully transparent) laid over it. */
    @JvmStatic
    fun setColor(activity: Activity, @ColorInt color: Int, alpha: Int) {
        val a = 1 - alpha / 255f
        setColorNoTranslucent(activity, Color.argb(255, (Color.red(color) * a).toInt(),
                (Color.green(color) * a).toInt(), (Color.blue(color) * a).toInt()))
    }

    @JvmStatic
    fun setColorNoTranslucent(activity: Activity, @ColorInt color: Int) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.statusBarColor = color
    }
}
