/*
 * Dismisses the helper's tip dialog whenever any dialog button using this listener is pressed.
 */
package cn.garberio.zlyj.ui.activity

import android.content.DialogInterface

import cn.garberio.appcore.util.alert.AlertHelper

/**
 * 取消对话框事件
 */
internal object DismissTipDialogListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        AlertHelper.dismissTipDialog()
    }
}
