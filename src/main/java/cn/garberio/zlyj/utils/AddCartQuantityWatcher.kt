/*
 * Corrects whatever the user types into the quantity field. Non-numbers and failed parses fall
 * back to 1, zero becomes 1 while stock remains, and values above the stock or the purchase limit
 * are cut down to that cap. Each correction writes the field while this watcher is detached. The
 * total price is then recomputed from the shared amount and price refs. The inventory label is
 * parsed the same way as in the increase listener.
 */
package cn.garberio.zlyj.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import java.math.BigDecimal

import kotlin.jvm.internal.Ref

/**
 * 数量输入监听，按库存和限购数校正数量并刷新总价
 */
class AddCartQuantityWatcher(
    private val amount: Ref.IntRef,
    private val tvChoseSkuGoodsInventory: TextView,
    private val tvQuantity: TextView,
    private val buyLimitNum: Int?,
    private val tvChoseSkuGoodsPrice: TextView,
    private val price: Ref.DoubleRef
) : TextWatcher {

    override

    fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }

    override

    fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    override

    fun afterTextChanged(editable: Editable?) {
        // A null Editable becomes the text "null" here, which then goes down the non-numeric path.
        val content = editable.toString()
        try {
            if (CommonUtil.isNumeric(content)) {
                val num = Integer.parseInt(content)
                amount.element = num
                if (tvChoseSkuGoodsInventory.text.length > 0) {
                    val inventory = tvChoseSkuGoodsInventory.text.toString()

                    val startIndex = tvChoseSkuGoodsInventory.text.toString().indexOf("存") + 1
                    val endIndex = tvChoseSkuGoodsInventory.text.toString().indexOf("件")
                    val currentInventory = Integer.parseInt(inventory.substring(startIndex, endIndex))

                    // Zero is raised to 1 only when stock is positive; with stock 0, the amount
                    // stays 0 and no later cap changes it.
                    if (num == 0) {
                        if (currentInventory > 0) {
                            amount.element = 1
                            // The watcher is removed before the text is set and re-added
                            // afterwards, so the programmatic write does not call afterTextChanged
                            // again and loop.
                            tvQuantity.removeTextChangedListener(this)
                            tvQuantity.text = amount.element.toString()
                            tvQuantity.addTextChangedListener(this)
                        }
                    }
                    // The limit check compares the amount left by the stock check, so the smaller
                    // cap wins. For example, typing 10 with stock 8 and limit 5 leaves 5.
                    if (num > currentInventory) {
                        amount.element = currentInventory
                        tvQuantity.removeTextChangedListener(this)
                        tvQuantity.text = amount.element.toString()
                        tvQuantity.addTextChangedListener(this)
                    }

                    if (buyLimitNum != null) {
                        if (amount.element > buyLimitNum) {
                            amount.element = buyLimitNum
                            tvQuantity.removeTextChangedListener(this)
                            tvQuantity.text = amount.element.toString()
                            tvQuantity.addTextChangedListener(this)
                        }
                    }

                }
            } else {
                // Any non-numeric input, including an empty field, is replaced by 1.
                amount.element = 1
                tvQuantity.removeTextChangedListener(this)
                tvQuantity.text = amount.element.toString()
                tvQuantity.addTextChangedListener(this)
            }
        } catch (e: NumberFormatException) {
            // A failing parseInt, whether on the typed digits (for example, a value beyond Int
            // range) or on the inventory label slice, also resets the field to 1.
            amount.element = 1
            tvQuantity.removeTextChangedListener(this)
            tvQuantity.text = amount.element.toString()
            tvQuantity.addTextChangedListener(this)
        }

        // The price is refreshed on every change, including when no inventory label is set and the
        // typed number is kept unchecked.
        tvChoseSkuGoodsPrice.text = "￥" + BigDecimal(amount.element).multiply(BigDecimal(price.element)).setScale(
            2,  BigDecimal.ROUND_HALF_EVEN
        )
    }
}
