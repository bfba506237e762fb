/*
 * Handles the minus button of the quantity control: it reads the current count from tvQuantity
 * into the shared amount ref, refuses to go below one, and writes the new count and total price
 * back to the views. The Ref fields are shared with the other cart listeners, so they all see the
 * same amount and price.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.widget.TextView

import cn.garberio.appcore.util.toast.ToastUtil

import java.math.BigDecimal

import kotlin.jvm.internal.Ref

/**
 * 购物车减数量监听
 */
internal class AddCartDecreaseClickListener(
    private val amount: Ref.IntRef,
    private val tvQuantity: TextView,
    private val tvChoseSkuGoodsInventory: TextView,
    private val tvChoseSkuGoodsPrice: TextView,
    private val price: Ref.DoubleRef
) : View.OnClickListener {

    override

    fun onClick(v: View) {
        amount.element = Integer.parseInt(tvQuantity.text.toString())
        // An empty inventory label is treated as no SKU chosen, and then only a toast is shown.
        if (tvChoseSkuGoodsInventory.text.length > 0) {
            if (amount.element <= 1) {
                ToastUtil.showShort("商品数量不能小于1！")
                return
            }
            amount.element -= 1
            tvQuantity.text = amount.element.toString()
            // The total is amount times unit price, rounded half-even to two places; for example,
            // 3 units at 9.99 gives ￥29.97.
            tvChoseSkuGoodsPrice.text = "￥" + BigDecimal(amount.element).multiply(BigDecimal(price.element)).setScale(
                2,  BigDecimal.ROUND_HALF_EVEN
            )
        } else {
            ToastUtil.showShort("请先选择商品属性")
        }
    }
}
