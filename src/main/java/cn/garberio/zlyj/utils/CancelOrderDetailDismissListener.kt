/*
 * Click handler that just dismisses the dialog it was built with.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

class CancelOrderDetailDismissListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
