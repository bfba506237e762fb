/*
 * Checks only the zfb box among the four pay-type boxes and stores code 1 in the shared type Ref.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.widget.CheckBox

import kotlin.jvm.internal.Ref

internal class PayTypeZfbListener(
    private val cb_integral: CheckBox,
    private val cb_zfb: CheckBox,
    private val cb_wechat: CheckBox,
    private val cb_union: CheckBox,
    private val type: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        cb_integral.isChecked = false
        cb_zfb.isChecked = true
        cb_wechat.isChecked = false
        cb_union.isChecked = false
        // This code must match the one the payment callback expects for zfb.
        type.element = 1
    }

}
