package cn.garberio.zlyj.widget.pupup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/**
 * PopupWindow built from a layout:
 *
 * ```
 * CommonPopupWindow.Builder(context)
 *     .setView(R.layout.x)
 *     .setWidthAndHeight(WRAP_CONTENT, WRAP_CONTENT)
 *     .setAnimationStyle(R.style.AnimDown)
 *     .setViewOnclickListener(viewInterface)
 *     .setOutsideTouchable(true)
 *     .create()
 * ```
 *
 * create() inflates the layout and hands the inflated view to [ViewInterface.getChildView], where
 * the caller wires up its children before the popup is shown.
 */
class CommonPopupWindow private constructor(contentView: View, width: Int, height: Int) :
    PopupWindow(contentView, width, height) {

    interface ViewInterface {
        fun getChildView(view: View?, layoutResId: Int)
    }

    class Builder(private val context: Context) {
        private var layoutResId = 0
        private var view: View? = null
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var animationStyle = 0
        private var outsideTouchable = true
        private var viewInterface: ViewInterface? = null

        /**
         * The layout inflated as the popup content.
         */
        fun setView(@LayoutRes layoutResId: Int): Builder {
            this.view = null
            this.layoutResId = layoutResId
            return this
        }

        /**
         * An already built content view, used instead of a layout.
         */
        fun setView(view: View): Builder {
            this.view = view
            this.layoutResId = 0
            return this
        }

        /**
         * Sizes in px, or MATCH_PARENT / WRAP_CONTENT.
         */
        fun setWidthAndHeight(width: Int, height: Int): Builder {
            this.width = width
            this.height = height
            return this
        }

        fun setAnimationStyle(@StyleRes animationStyle: Int): Builder {
            this.animationStyle = animationStyle
            return this
        }

        fun setViewOnclickListener(viewInterface: ViewInterface): Builder {
            this.viewInterface = viewInterface
            return this
        }

        /**
         * Whether a touch outside the popup dismisses it.
         */
        fun setOutsideTouchable(touchable: Boolean): Builder {
            this.outsideTouchable = touchable
            return this
        }

        fun create(): CommonPopupWindow {
            val contentView = view ?: LayoutInflater.from(context).inflate(layoutResId, null)
            val popupWindow = CommonPopupWindow(contentView, width, height)
            // A background is needed for outside touches and the back key to dismiss the popup.
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popupWindow.isOutsideTouchable = outsideTouchable
            popupWindow.isFocusable = outsideTouchable
            if (animationStyle != 0) {
                popupWindow.animationStyle = animationStyle
            }
            viewInterface?.getChildView(contentView, layoutResId)
            return popupWindow
        }
    }
}
