/*
 * Click handler that only dismisses the dialog given to it.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

class ConfirmExchangeDismissListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
