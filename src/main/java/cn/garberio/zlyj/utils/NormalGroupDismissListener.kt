/*
 * Closes the dialog it was built with whenever the listened view is clicked.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

internal class NormalGroupDismissListener(var dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
