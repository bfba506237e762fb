/*
 * Click handler that only dismisses its dialog and ignores the view.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

class ConfirmDeliverDismissListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
