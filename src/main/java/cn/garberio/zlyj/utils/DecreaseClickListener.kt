/*
 * Steps the chosen quantity down by one on click, writes it back to tv_quantity and rewrites the
 * total as amount times price. The amount and price boxes are shared by reference with whoever
 * built this listener.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.widget.TextView
import cn.garberio.appcore.util.toast.ToastUtil
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

class DecreaseClickListener(private val amount: Ref.IntRef,
                            private val tv_quantity: TextView,
                            private val tv_chose_sku_goods_inventory: TextView,
                            private val tv_chose_sku_goods_price: TextView,
                            private val price: Ref.DoubleRef): View.OnClickListener {
    override fun onClick(v: View?) {
        // The field text is re-read first, so a value typed into the field is the one decremented.
        amount.element = tv_quantity.text.toString().toInt()
        if (tv_chose_sku_goods_inventory.text?.isNotEmpty()!!) {
            if (amount.element <= 1) {
                ToastUtil.showShort("商品数量不能小于1！")
            } else {
                amount.element -= 1
                tv_quantity.text = amount.element.toString()
                // Example: amount 2 after the decrement and price 9.99 give 19.98, shown as
                // "￥19.98"; the scale is 2 with half-even rounding.
                tv_chose_sku_goods_price.text = "￥" + (BigDecimal(amount.element).multiply(BigDecimal(price.element)))
                    .setScale(2, BigDecimal.ROUND_HALF_EVEN).toString()
            }
        } else {
            ToastUtil.showShort("请先选择商品属性")
        }
    }
}
