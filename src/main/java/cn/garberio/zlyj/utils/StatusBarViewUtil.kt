/*
 * Lets content sit under the Android status bar. It reads the bar's height from the system
 * dimension resource, builds a full-width placeholder view of that height, and changes window
 * flags so the bar turns transparent. A transparent bar lets the layout extend beneath it, and a
 * placeholder of the bar's height can then fill that strip.
 */
package cn.garberio.zlyj.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import cn.garberio.zlyj.R

object StatusBarViewUtil {
    /**
     *  创建一个状态栏一样高的View来占位
     * @param activity 上下文
     * @param context 必须得是 Activity 的 context，的到顶部状态栏高度
     */
    fun createStatusBarView(activity: FragmentActivity?, context: Context?): View {

        // The view is created from activity while the height comes from context; context is forced
        // non-null with !!, so a null context throws.
        val statusBarView = View(activity)

        // LinearLayout params, so the parent is expected to be a LinearLayout; width fills the
        // parent and height equals the status bar.
        statusBarView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            getStatusBarHeight(context!!)
        )
        // The strip gets an image resource as background instead of staying empty.
        statusBarView.setBackgroundResource(R.mipmap.home_search_bg)
        return statusBarView
    }

    /**
     * 获取状态栏高度
     *
     * @param context 必须得是 Activity 的 context，的到顶部状态栏高度
     * @return 状态栏高度像素值
     */
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the framework's status_bar_height dimen by name at runtime; getIdentifier
        // returns 0 if it is absent, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns pixels already scaled for density, for example 24dp on a 3.0-density screen
        // gives 72.
        return context.resources.getDimensionPixelSize(resourceId)
    }

    /**
     *  修改状态栏颜色，仅在5.0以上版本生效
     * @param activity Activity
     */
    fun setStatusColor(activity: Activity) {
        // Below API 21 this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            //状态栏颜色设为透明
            window.statusBarColor = Color.TRANSPARENT
            //布局延伸到状态栏下方
            val decorView = window.decorView
            // Assigning replaces every existing visibility flag rather than adding to them.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     *  修改状态栏背景为透明（如果布局中有设置fitsSystemWindows属性，则不能用）
     * @param activity Activity
     */
    fun setStatusTransparent(activity: Activity) {
        // Nothing happens below API 19; API 19 and 20 take the translucent-flag branch, and API 21
        // and above use the transparent-color path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //21表示5.0
                var window: Window = activity.window
                val attributes = window.attributes
                val flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                // OR keeps the flags the window already has while adding translucent navigation.
                attributes.flags = attributes.flags or flagTranslucentNavigation
                //1.设置导航栏半透明
                window.setAttributes(attributes)
                //表示Activity绘制界面会延伸到整个屏幕，但状态栏不会被隐藏而是仍显示，状态栏字体颜色、透明度不受主题影响。
                val option =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // LAYOUT_STABLE keeps insets consistent as bars show or hide, and the other two
                // flags let content draw under both the navigation bar and the status bar.
                window.getDecorView().setSystemUiVisibility(option)
                //3.需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                //4.设置状态栏颜色，实现全透明状态栏
                window.setStatusBarColor(Color.TRANSPARENT)
                //5.设置导航栏颜色,实现状态栏和导航栏颜色保持一致
                window.setNavigationBarColor(Color.TRANSPARENT)
            } else {
                // On API 19 and 20 the bar colors can't be set, so both bars are made translucent
                // through window flags instead.
                var window: Window = activity.window
                val attributes = window.attributes
                val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                val flagTranslucentNavigation =
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                attributes.flags = attributes.flags or flagTranslucentStatus
                attributes.flags = attributes.flags or flagTranslucentNavigation
                // setAttributes pushes the updated flags to the window.
                window.setAttributes(attributes)
            }
        }
    }


    /**
     *  创建一个状态栏一样高的View来占位
     * @param activity 上下文
     */
    fun setStatusBarView(activity: Activity): View {
        // Same placeholder as createStatusBarView, but without a background and with the height
        // read from the activity itself, so no nullable argument is involved.
        val statusBarView = View(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(context = activity))
        }
        return statusBarView
    }
}
