/*
 * Dismisses the held dialog on every click, whatever view was clicked.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

internal class ShareProductCloseClickListener(private var dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
