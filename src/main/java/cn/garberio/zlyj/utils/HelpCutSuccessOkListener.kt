/*
 * Click handler that closes its dialog and performs no further action.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

internal class HelpCutSuccessOkListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {

        dialog.dismiss()
    }

}
