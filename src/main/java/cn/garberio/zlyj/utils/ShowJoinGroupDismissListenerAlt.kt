/*
 * Closes the dialog passed in whenever the bound view is clicked.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

internal class ShowJoinGroupDismissListenerAlt(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
