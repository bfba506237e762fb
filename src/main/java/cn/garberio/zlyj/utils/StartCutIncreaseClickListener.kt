/*
 * On click, increments the shared amount and refreshes the quantity and total price labels. This
 * happens only when the inventory label has text; otherwise a toast asks for product attributes
 * first.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.widget.TextView

import cn.garberio.appcore.util.toast.ToastUtil

import kotlin.jvm.internal.Ref

internal class StartCutIncreaseClickListener(private val tvInventory: TextView, private val buyLimitNum: Int?, private val amount: Ref.IntRef, private val tvQuantity: TextView, private val tvPrice: TextView, private val price: Ref.DoubleRef): View.OnClickListener {
    override fun onClick(v: View?) {
        if (tvInventory.text.isNotEmpty()) {
            if (buyLimitNum != null) {
                // For example, with a limit of 5 an amount of 5 is refused with a toast, while an
                // amount of 4 becomes 5.
                if (amount.element >= buyLimitNum!!) {
                    ToastUtil.showShort("最多只能购买${buyLimitNum}件")
                    return
                }
            }
            amount.element++
            tvQuantity.setText(amount.element.toString())
            // The total is the amount times the unit price, e.g. 2 × 10.0 shows ￥20.0.
            tvPrice.text = "￥${amount.element * price.element}"
        } else {
            ToastUtil.showShort("请先选择商品属性")
        }
    }
}
