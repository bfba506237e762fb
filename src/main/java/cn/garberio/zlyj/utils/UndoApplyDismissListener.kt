/*
 * Only closes the given dialog and does nothing else.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

internal class UndoApplyDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
