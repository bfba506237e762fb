/*
 * Adds one item per click and refreshes the quantity and total-price texts, after checking the buy
 * limit; clicks before a SKU is chosen only show a prompt.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.widget.TextView

import cn.garberio.appcore.util.toast.ToastUtil

import kotlin.jvm.internal.Ref

internal class ShowJoinGroupIncreaseListener(
    private val tv_chose_sku_goods_inventory: TextView,
    private val buyLimitNum: Int?,
    private val amount: Ref.IntRef,
    private val tv_quantity: TextView,
    private val tv_chose_sku_goods_price: TextView,
    private val price: Ref.DoubleRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (tv_chose_sku_goods_inventory.text.isNotEmpty()) {
            // A null or 0 limit means no cap. A negative limit blocks every click here, since any
            // amount is at least that large, whereas ShowJoinGroupIncreaseCapListener ignores
            // limits that are not positive.
            if (buyLimitNum != null && amount.element >= buyLimitNum && buyLimitNum != 0) {
                ToastUtil.showShort("最多只能购买${buyLimitNum}件")
                return
            }
            amount.element += 1
            tv_quantity.setText("${amount.element}")
            tv_chose_sku_goods_price.setText("￥${amount.element * price.element}")
        } else {
            ToastUtil.showShort("请先选择商品属性")
        }
    }
}
