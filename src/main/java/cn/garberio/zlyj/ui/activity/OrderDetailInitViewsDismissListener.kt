/*
 * Stateless dialog button handler that just closes the AlertHelper tip dialog, whichever button
 * fired.
 */
package cn.garberio.zlyj.ui.activity

import android.content.DialogInterface

import cn.garberio.appcore.util.alert.AlertHelper

internal object OrderDetailInitViewsDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        AlertHelper.dismissTipDialog()
    }
}
