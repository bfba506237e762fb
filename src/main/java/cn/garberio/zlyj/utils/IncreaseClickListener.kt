/*
 * Steps the chosen quantity up by one on click, but only after a chain of checks. The new-user
 * flag blocks any increase, and an empty inventory label means no SKU is chosen yet. Type 5
 * refuses any increase. After that, the stock number parsed from the inventory label and the
 * optional buyLimitNum bound the count. Only when every check passes are amount, tv_quantity and
 * the total price updated; each refusal just shows a toast and changes nothing.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.widget.TextView
import cn.garberio.appcore.util.toast.ToastUtil
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

class IncreaseClickListener(private val isNewUser: Boolean?,
                            private val amount: Ref.IntRef,
                            private val tv_quantity: TextView,
                            private val tv_chose_sku_goods_inventory: TextView,
                            private val type: Int?,
                            private val buyLimitNum: Int?,
                            private val tv_chose_sku_goods_price: TextView,
                            private val price: Ref.DoubleRef
                            ): View.OnClickListener {
    override fun onClick(v: View?) {
            // The new-user check comes before the field is read, so these users can never raise
            // the count through this listener.
            if(isNewUser!!){
                ToastUtil.showShort("该类商品限购一件")
            }else {
                // The count is re-read from the field so that typed edits are respected before
                // incrementing.
                amount.element = tv_quantity.text.toString().toInt()
                if (tv_chose_sku_goods_inventory.text?.isNotEmpty()!!) {
                    //type为5时限购一件
                    if(type==5){
                        ToastUtil.showShort("最多只能购买一件")
                    }else{
                        val s = tv_chose_sku_goods_inventory.text.toString()
                        val index1 = tv_chose_sku_goods_inventory.text.toString().indexOf("存") + 1
                        val index2 = tv_chose_sku_goods_inventory.text.toString().indexOf("件")
                        // Stock is the text between "存" and "件"; for a label such as "库存12件" this
                        // yields "12".
                        val inventory = s.substring(index1, index2)
                        if (buyLimitNum != null) {
                            // Stock is checked before the purchase limit, so when both are reached
                            // the stock message is the one shown.
                            if (amount.element >= inventory.toInt()) {
                                ToastUtil.showShort("库存不足")
                            } else {
                                // With buyLimitNum 3, counts 0 to 2 may still rise; at 3 the limit
                                // toast is shown instead.
                                if (amount.element >= buyLimitNum) {
                                    ToastUtil.showShort("最多只能购买" + buyLimitNum + "件")
                                } else {
                                    amount.element += 1
                                    tv_quantity.text = amount.element.toString()
                                    tv_chose_sku_goods_price.text = "￥" + (BigDecimal(amount.element).multiply(BigDecimal(price.element)))
                                        .setScale(2, BigDecimal.ROUND_HALF_EVEN).toString()
                                }
                            }
                        } else {
                            // Without a purchase limit, only stock bounds the count.
                            if (amount.element >= inventory.toInt()) {
                                ToastUtil.showShort("库存不足")
                            } else {
                                amount.element += 1
                                tv_quantity.text = amount.element.toString()
                                tv_chose_sku_goods_price.text = "￥" + (BigDecimal(amount.element).multiply(BigDecimal(price.element)))
                                    .setScale(2, BigDecimal.ROUND_HALF_EVEN).toString()
                            }
                        }
                    }
                } else {
                    ToastUtil.showShort("请先选择商品属性")
                }
            }
    }
}
