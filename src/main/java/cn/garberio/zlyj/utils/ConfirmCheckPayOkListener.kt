/*
 * OK handler: calls block with true, then dismisses the dialog; the callback runs first.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

internal class ConfirmCheckPayOkListener(
    private val block: (Boolean) -> Unit,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        block(true)
        dialog.dismiss()
    }
}
