/*
 * Keeps the shared amount in step with what the user types into the quantity field. It clamps the
 * amount to the purchase limit, then to the stock parsed from the inventory label. Text that is
 * not a number, or that fails to parse, resets the amount to 1. Every correction rewrites the
 * field.
 */
package cn.garberio.zlyj.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import kotlin.jvm.internal.Ref

class StartCutQuantityTextWatcher(private val amount : Ref.IntRef, private val buyLimitNum: Int?, private val tvQuantity: TextView, private val tvInventory: TextView): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val quantity = s.toString()
        var quantityInt = 0
        try {
            if (CommonUtil.isNumeric(quantity)) {
                quantityInt = quantity.toInt()
                // The amount follows the typed value first, and only a limit or stock check lowers
                // it afterwards.
                amount.element = quantityInt
                if (buyLimitNum != null) {
                    // The purchase limit is checked before stock, e.g. typing 9 with a limit of 5
                    // shows 5, and the stock check then applies to 5.
                    if (quantityInt > buyLimitNum) {
                        amount.element = buyLimitNum!!
                        // The listener is detached around setText, because setText would otherwise
                        // call afterTextChanged again on this same watcher.
                        tvQuantity.removeTextChangedListener(this)
                        tvQuantity.setText(amount.element.toString())
                        tvQuantity.addTextChangedListener(this)
                        quantityInt = buyLimitNum
                    }
                }
                if (tvInventory.text.isNotEmpty()) {
                    // The inventory label holds the stock count between "存" and "件"
                    val tvInvent = tvInventory.text.toString()
                    val invent = tvInvent.substring(tvInvent.indexOf("存") + 1, tvInvent.indexOf("件"))
                    // A stock value that is not a number throws NumberFormatException here, which
                    // the catch block turns into a reset to 1.
                    val inventInt = invent.toInt()
                    if (quantityInt > inventInt) {
                        amount.element = inventInt
                        tvQuantity.removeTextChangedListener(this)
                        tvQuantity.setText(amount.element.toString())
                        tvQuantity.addTextChangedListener(this)
                    }
                }
            } else {
                // Input that fails the numeric check is replaced with 1, the minimum quantity.
                quantityInt = 1
                amount.element = quantityInt
                tvQuantity.removeTextChangedListener(this)
                tvQuantity.setText(amount.element.toString())
                tvQuantity.addTextChangedListener(this)
            }
        } catch (e: NumberFormatException) {
            // toInt throws for digits beyond the Int range, as can the stock parse; both cases end
            // with a quantity of 1.
            quantityInt = 1
            amount.element = quantityInt
            tvQuantity.removeTextChangedListener(this)
            tvQuantity.setText(amount.element.toString())
            tvQuantity.addTextChangedListener(this)
        }
    }

    /**
     * Left empty because only the finished text in afterTextChanged is used.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
