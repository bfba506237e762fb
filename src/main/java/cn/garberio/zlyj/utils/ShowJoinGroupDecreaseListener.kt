/*
 * Lowers the quantity by one on click and refreshes the quantity and total-price texts. It refuses
 * to go below 1 and does nothing before a SKU is chosen.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.widget.TextView

import cn.garberio.appcore.util.toast.ToastUtil

import kotlin.jvm.internal.Ref

internal class ShowJoinGroupDecreaseListener(
    private val tv_chose_sku_goods_inventory: TextView,
    private val amount: Ref.IntRef,
    private val tv_quantity: TextView,
    private val tv_chose_sku_goods_price: TextView,
    private val price: Ref.DoubleRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (tv_chose_sku_goods_inventory.text.isNotEmpty()) {
            if (amount.element <= 1) {
                ToastUtil.showShort("商品数量不能小于1！")
                return
            }
            amount.element -= 1
            tv_quantity.setText("${amount.element}")
            // The total is quantity times unit price, e.g. 2 × 9.5 shows ￥19.0.
            tv_chose_sku_goods_price.setText("￥${amount.element * price.element}")
        } else {
            ToastUtil.showShort("请先选择商品属性")
        }
    }
}
