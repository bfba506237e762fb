package cn.garberio.zlyj.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

internal class RedPackageResultConfirmClickListener(
    private val dialog: Dialog,
    private val context: Context,
    private val txtConfirm: TextView
) : View.OnClickListener {
    /**
     * Confirming the result closes the dialog and leaves the red-package page. The button is
     * disabled first so a double tap does nothing more. A non-Activity context only closes the
     * dialog.
     */
    override fun onClick(v: View?) {
        txtConfirm.isEnabled = false
        dialog.dismiss()
        (context as? Activity)?.finish()
    }
}
