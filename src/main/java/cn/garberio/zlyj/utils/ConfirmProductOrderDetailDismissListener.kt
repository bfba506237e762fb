/*
 * Click handler that only dismisses its dialog; the clicked view is ignored.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

internal class ConfirmProductOrderDetailDismissListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
