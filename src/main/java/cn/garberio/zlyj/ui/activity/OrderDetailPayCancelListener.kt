/*
 * Stateless handler for the payment prompt's cancel button; it only closes the tip dialog.
 */
package cn.garberio.zlyj.ui.activity

import android.content.DialogInterface

import cn.garberio.appcore.util.alert.AlertHelper

internal object OrderDetailPayCancelListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        AlertHelper.dismissTipDialog()
    }
}
