package cn.garberio.zlyj.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView that can be inflated on Android 5.0 / 5.1 inside an AppCompat activity.
 *
 * On API 21-22 the system WebView crashes while inflating (Resources$NotFoundException) when it
 * gets a context whose configuration was overridden by AppCompat. It is given a fresh
 * configuration context there instead; every other API level uses the context as is.
 */
class LollipopFixedWebView : WebView {

    constructor(context: Context) : super(getFixedContext(context))

    constructor(context: Context, attrs: AttributeSet?) : super(getFixedContext(context), attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(getFixedContext(context), attrs, defStyleAttr)

    companion object {
        private fun getFixedContext(context: Context): Context {
            return if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
        }
    }
}
