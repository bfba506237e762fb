/*
 * Click handler that dismisses its dialog; the clicked view is unused.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

class ChoseValueDismissListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
