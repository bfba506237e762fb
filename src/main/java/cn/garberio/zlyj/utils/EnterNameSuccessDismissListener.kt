/*
 * Click handler that only dismisses the dialog; the view argument is unused.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

internal class EnterNameSuccessDismissListener(

    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
