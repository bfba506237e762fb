/*
 * Raises the quantity by one on click and refreshes the quantity and total-price texts. It stops
 * with a toast once a positive buy limit is reached, and shows a prompt when no SKU is chosen.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.widget.TextView

import cn.garberio.appcore.util.toast.ToastUtil

import kotlin.jvm.internal.Ref

internal class ShowJoinGroupIncreaseCapListener(
    private val tv_chose_sku_goods_inventory: TextView,
    private val buyLimitNum: Int?,
    private val amount: Ref.IntRef,
    private val tv_quantity: TextView,
    private val tv_chose_sku_goods_price: TextView,
    private val price: Ref.DoubleRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (tv_chose_sku_goods_inventory.text.isNotEmpty()) {
            // As in ShowJoinGroupIncreaseListener, a null or 0 limit leaves the count
            // uncapped.
            if (buyLimitNum != null && buyLimitNum > 0 && amount.element >= buyLimitNum) {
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
