/*
 * Keeps a typed quantity within bounds after each edit. It parses the text into amount, clamps it
 * to a positive buy limit and then to the stock shown in the inventory text, and resets it to 1
 * when the text is not numeric. Every correction is written back to tv_quantity so the field
 * matches amount.
 */
package cn.garberio.zlyj.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import kotlin.jvm.internal.Ref

class ShowJoinGroupQuantityWatcher(
    private val amount: Ref.IntRef,
    private val buyLimitNum: Int?,
    private val tv_quantity: TextView,
    private val tv_chose_sku_goods_inventory: TextView
) : TextWatcher {
    /**
     * Only afterTextChanged acts; TextWatcher requires the other two callbacks.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        var inputStr = s.toString()
        try {
            if (CommonUtil.isNumeric(inputStr)) {
                amount.element = inputStr.toInt()
                if (buyLimitNum != null && buyLimitNum > 0 && amount.element > buyLimitNum) {
                    amount.element = buyLimitNum
                    // The watcher is detached around setText so that writing the corrected value
                    // does not run afterTextChanged on itself again.
                    tv_quantity.removeTextChangedListener(this)
                    tv_quantity.setText("${amount.element}")
                    tv_quantity.addTextChangedListener(this)
                }
                if (tv_chose_sku_goods_inventory.text.isNotEmpty()) {
                    // Stock count sits between "存" and "件" in the inventory text
                    var inventoryStr =
                        tv_chose_sku_goods_inventory.text.toString().substring(
                            tv_chose_sku_goods_inventory.text.toString().indexOf("存", 0) + 1,
                            tv_chose_sku_goods_inventory.text.toString().indexOf("件", 0)
                        )
                    // With inventory text ending in 存12件, the stock is 12, so typing 20 clamps
                    // amount to 12.
                    var inventory = inventoryStr.toInt()
                    if (amount.element > inventory) {
                        amount.element = inventory
                        tv_quantity.removeTextChangedListener(this)
                        tv_quantity.setText("${amount.element}")
                        tv_quantity.addTextChangedListener(this)
                    }
                }
            } else {
                amount.element = 1
                tv_quantity.removeTextChangedListener(this)
                tv_quantity.setText("${amount.element}")
                tv_quantity.addTextChangedListener(this)
            }
        } catch (e: NumberFormatException) {
            // Any NumberFormatException from the parses above also resets the quantity to 1.
            amount.element = 1
            tv_quantity.removeTextChangedListener(this)
            tv_quantity.setText("${amount.element}")
            tv_quantity.addTextChangedListener(this)
        }
    }
}
