package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

/**
 * Closes the pay-order dialog without calling any payment code.
 */
internal class ShowToPayOrderDialog1(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
