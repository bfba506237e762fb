/*
 * A dialog button listener that, whatever button is pressed, dismisses AlertHelper's tip dialog.
 */
package cn.garberio.zlyj.ui.activity

import android.content.DialogInterface

import cn.garberio.appcore.util.alert.AlertHelper

internal object ConfirmOrderDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AlertHelper.dismissTipDialog()
    }
}
