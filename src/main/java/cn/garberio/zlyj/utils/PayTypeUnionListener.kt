/*
 * Checks only the union box among the four pay-type boxes and stores code 3 in the shared type
 * Ref.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.widget.CheckBox

import kotlin.jvm.internal.Ref

internal class PayTypeUnionListener(
    private val cb_integral: CheckBox,
    private val cb_zfb: CheckBox,
    private val cb_wechat: CheckBox,
    private val cb_union: CheckBox,
    private val type: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        cb_integral.isChecked = false
        cb_zfb.isChecked = false
        cb_wechat.isChecked = false
        cb_union.isChecked = true
        // The other boxes are cleared so that the boxes and the Ref always agree on a single
        // choice.
        type.element = 3
    }
}
