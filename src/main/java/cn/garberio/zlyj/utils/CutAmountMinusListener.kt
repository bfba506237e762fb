/*
 * Handles the quantity-minus click after an SKU has been chosen. It lowers the shared count by
 * one, never below 1, and redraws the quantity and the total price; any holder of the same Ref
 * sees the new count.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.widget.TextView

import cn.garberio.appcore.util.toast.ToastUtil

import kotlin.jvm.internal.Ref

internal class CutAmountMinusListener(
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
            } else {
                amount.element--
                tv_quantity.text = amount.element.toString()
                // The total is count times unit price: 3 at 9.5 becomes 2 and shows ￥19.0.
                tv_chose_sku_goods_price.text = "￥" + amount.element * price.element
            }
        } else {
            ToastUtil.showShort("请先选择商品属性")
        }
    }

}
