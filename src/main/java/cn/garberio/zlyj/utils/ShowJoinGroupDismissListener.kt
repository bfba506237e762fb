/*
 * Closes the given dialog on any click, with no other effect.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

internal class ShowJoinGroupDismissListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
