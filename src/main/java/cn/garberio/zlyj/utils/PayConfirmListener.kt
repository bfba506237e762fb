/*
 * Passes the pay id and the pay type held in the shared Ref to the callback, then closes the
 * dialog.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

internal class PayConfirmListener(
    private val block: (id: String, payType: Int) -> Unit,
    private val payId: String,
    private val type: Ref.IntRef,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        block.invoke(payId, type.element)
        dialog.dismiss()
    }

}
