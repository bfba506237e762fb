/*
 * Quantity text watcher that parses the field into the shared amount and clamps it: down to a
 * nonzero buyLimitNum, up to 1 when stock remains, down to the stock read from the inventory
 * label. Non-numeric input resets amount and field to 1.
 */
package cn.garberio.zlyj.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import kotlin.jvm.internal.Ref

//自定义数量输入监听
class ShowJoinGroupGoodsQuantityWatcher(var amount: Ref.IntRef,
                          var buyLimitNum: Int?,
                          var tvQuantity: TextView,
                          var tvChoseSkuGoodsInventory: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        try {
            if (CommonUtil.isNumeric(s.toString())) {
                amount.element = Integer.parseInt(s.toString())

                // A buyLimitNum of 0 leaves the amount unclamped.
                if (buyLimitNum != null && amount.element > buyLimitNum!!) {
                    if (buyLimitNum!! != 0) {
                        amount.element = buyLimitNum!!
                        // Detached while the field is rewritten so the new text does not re-enter
                        // afterTextChanged.
                        tvQuantity.removeTextChangedListener(this)
                        tvQuantity.text = amount.element.toString()
                        tvQuantity.addTextChangedListener(this)
                    }
                }
                if (tvChoseSkuGoodsInventory.text.isNotEmpty()) {
                    // Takes the text between 存 and 件, e.g. "库存12件" gives 12.
                    val surplusInventory: Int = tvChoseSkuGoodsInventory.text.toString().substring(tvChoseSkuGoodsInventory.text.toString().indexOf("存") + 1, tvChoseSkuGoodsInventory.text.toString().indexOf("件")).toInt() //剩余库存
                    if (surplusInventory > 0) {
                        if (amount.element == 0) {
                            amount.element = 1
                            tvQuantity.removeTextChangedListener(this)
                            tvQuantity.text = amount.element.toString()
                            tvQuantity.addTextChangedListener(this)
                        }
                    }
                    // With 5 in stock, typing 8 rewrites the field to 5; with 0 in stock, any
                    // positive amount becomes 0.
                    if (amount.element > surplusInventory) {
                        amount.element = surplusInventory
                        tvQuantity.removeTextChangedListener(this)
                        tvQuantity.text = amount.element.toString()
                        tvQuantity.addTextChangedListener(this)
                    }
                }
            } else {
                amount.element = 1
                tvQuantity.removeTextChangedListener(this)
                tvQuantity.text = amount.element.toString()
                tvQuantity.addTextChangedListener(this)
            }
        } catch (e: NumberFormatException) {
            amount.element = 1
            tvQuantity.removeTextChangedListener(this)
            tvQuantity.text = amount.element.toString()
            tvQuantity.addTextChangedListener(this)
        }

    }
}
