/*
 * Click handler that only dismisses its dialog; a null view is accepted.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

class ConfirmProductAllOrderDismissListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
