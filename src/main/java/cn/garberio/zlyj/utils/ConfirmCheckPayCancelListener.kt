/*
 * Cancel handler: calls block with false, then dismisses the dialog; the callback runs first.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

internal class ConfirmCheckPayCancelListener(
    private val block: (Boolean) -> Unit,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        block(false)
        dialog.dismiss()
    }
}
