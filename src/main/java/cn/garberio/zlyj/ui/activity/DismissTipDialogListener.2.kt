package cn.garberio.zlyj.ui.activity

import android.content.DialogInterface
import cn.garberio.appcore.util.alert.AlertHelper

/**
 * @desription：点击取消提示对话框
 */

/**
 * 取消弹出对话框监听接口OnClickListener的实现类。
 */
internal object DismissTipDialogListener : DialogInterface.OnClickListener {
    /**
     * The button index is ignored. Any click dismisses the shared tip dialog.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        AlertHelper.dismissTipDialog()
    }
}
