/*
 * Lowers the selected quantity by one and refreshes the quantity and total-price labels, using
 * amount and unit price held in shared Ref holders.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.widget.TextView

import cn.garberio.appcore.util.toast.ToastUtil

import kotlin.jvm.internal.Ref

//减数量监听
internal class QuantityDecreaseListener(var tvChoseSkuGoodsInventory: TextView,
                                        var amount: Ref.IntRef,
                                        var tvQuantity: TextView,
                                        var tvChoseSkuGoodsPrice: TextView,
                                        var price: Ref.DoubleRef) : View.OnClickListener {

    override fun onClick(v: View) {

        if (tvChoseSkuGoodsInventory.text.isNotEmpty()) {
            // Quantity never drops below 1: at 1 the click only shows a toast.
            if (amount.element  <= 1) {
                ToastUtil.showShort( "商品数量不能小于1！")
                return
            }
            amount.element--
            tvQuantity.text = amount.element.toString()
            // Total is amount times unit price, e.g. going from 3 to 2 at 12.5 shows ￥25.0.
            tvChoseSkuGoodsPrice.text = "￥" + amount.element * price.element
        } else {
            ToastUtil.showShort( "请先选择商品属性")
        }
    }
}
