/*
 * Closes the given dialog whenever the attached view is clicked, ignoring the view.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

class DismissClickListener(private val dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
