/*
 * Submit handler for the SKU chooser: hands the chosen index in pos to the callback, then closes
 * the dialog.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

import cn.garberio.appcore.util.toast.ToastUtil

import kotlin.jvm.internal.Ref

internal class ChoseValueSubmitListener(
    private val pos: Ref.IntRef,
    private val onClick: (Int) -> Unit,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // -1 marks that nothing is chosen yet; a toast shows and the dialog stays open.
        if (pos.element == -1) {
            ToastUtil.showShort("请选择商品属性")
        } else {
            onClick.invoke(pos.element)
            dialog.dismiss()
        }
    }
}
