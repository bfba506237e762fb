/*
 * Builds non-cancelable confirm dialogs with "确定"/"取消" as default labels and keeps the latest in a
 * static field, so dismissTipDialog can close it from anywhere.
 */
package cn.garberio.appcore.util.alert

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** One tip dialog at a time; its buttons' listeners close it with dismissTipDialog(). */
object AlertHelper {
    private var tipDialog: AlertDialog? = null

    @JvmStatic
    @JvmOverloads
    fun showTipDialog(context: Context, message: String, ok: DialogInterface.OnClickListener,
                      cancel: DialogInterface.OnClickListener? = null) {
        showTipBtnDialog(context, message, "确定", "取消", ok, cancel)
    }

    @JvmStatic
    fun showTipBtnDialog(context: Context, message: String, okText: String, cancelText: String,
                         ok: DialogInterface.OnClickListener, cancel: DialogInterface.OnClickListener?) {
        // Closes any previous tip first, so a second call replaces the dialog rather than stacking
        // another.
        dismissTipDialog()
        // setCancelable(false) leaves only the buttons to close it; with no cancel listener, the
        // negative button calls dismissTipDialog.
        tipDialog = AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okText, ok)
                .setNegativeButton(cancelText, cancel ?: DialogInterface.OnClickListener { _, _ -> dismissTipDialog() })
                .show()
    }

    @JvmStatic
    fun dismissTipDialog() {
        tipDialog?.dismiss()
        // Clearing the field makes a repeated dismiss a no-op.
        tipDialog = null
    }
}
