/*
 * Click handler that closes the given dialog and does nothing else with the clicked view.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

class CancelAllOrderListDismissListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 关闭弹窗
        dialog.dismiss()
    }
}
