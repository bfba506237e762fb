/*
 * Click handler whose only action is dismissing the dialog passed to its constructor.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

class CancelUnpaidOrderListDismissListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
