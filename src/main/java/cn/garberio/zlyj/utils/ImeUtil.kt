package cn.garberio.zlyj.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Opens and closes the soft keyboard for an EditText. */
object ImeUtil {
    fun showSoftKeyboard(editText: EditText?) {
        editText ?: return
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // Delayed so it also works when called while the window is still being created.
        editText.postDelayed({
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    fun hideSoftKeyboard(editText: EditText?) {
        editText ?: return
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
