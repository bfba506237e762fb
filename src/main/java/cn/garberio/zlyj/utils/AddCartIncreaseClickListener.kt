/*
 * Handles the plus button of the quantity control. It reads the count from tvQuantity into the
 * shared amount ref and parses the stock figure out of the inventory label. It raises the count by
 * one only when it is below both that stock and buyLimitNum, if buyLimitNum is set. After a raise,
 * it rewrites the quantity and the total price. Every refusal shows a toast and leaves the amount
 * as read from the view.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.widget.TextView

import cn.garberio.appcore.util.toast.ToastUtil

import java.math.BigDecimal

import kotlin.jvm.internal.Ref

/**
 * 购物车加数量监听
 */
internal class AddCartIncreaseClickListener(
    private val isNewUser: Boolean?,
    private val amount: Ref.IntRef,
    private val tvQuantity: TextView,
    private val tvChoseSkuGoodsInventory: TextView,
    private val buyLimitNum: Int?,
    private val tvChoseSkuGoodsPrice: TextView,
    private val price: Ref.DoubleRef
) : View.OnClickListener {

    override

    fun onClick(v: View) {
        // isNewUser must be non-null because of the !!; when it is true, every click only shows
        // the toast and the count never changes.
        if (isNewUser!!) {
            ToastUtil.showShort("该类商品限购一件")
            return
        }

        this.amount.element = Integer.parseInt(tvQuantity.text.toString())
        if (tvChoseSkuGoodsInventory.text.length > 0) {
            val inventory = tvChoseSkuGoodsInventory.text.toString()

            // The stock number is the text between the first "存" and the first "件"; for example,
            // "库存12件" yields 12, and that slice must parse as an integer.
            val startIndex = tvChoseSkuGoodsInventory.text.toString().indexOf("存") + 1
            val endIndex = tvChoseSkuGoodsInventory.text.toString().indexOf("件")
            val currentInventory = Integer.parseInt(inventory.substring(startIndex, endIndex))

            // This stock check shows a toast and stops the increase. Otherwise whether the count
            // grows depends only on buyLimitNum.
            if (amount.element >= currentInventory) {
                ToastUtil.showShort("库存不足")
                return
            }

            // A null buyLimitNum means the stock check above is the only cap.
            if (buyLimitNum != null) {
                if (amount.element >= buyLimitNum) {
                    ToastUtil.showShort("限购" + buyLimitNum + "件")
                } else {
                    amount.element += 1
                    tvQuantity.text = amount.element.toString()
                    tvChoseSkuGoodsPrice.text = "￥" + BigDecimal(amount.element).multiply(BigDecimal(price.element)).setScale(
                        2,  BigDecimal.ROUND_HALF_EVEN
                    )
                }
            } else {
                // This is the same increment and price refresh as the limited branch, reached when
                // there is no purchase limit.
                amount.element += 1
                tvQuantity.text = amount.element.toString()
                tvChoseSkuGoodsPrice.text = "￥" + BigDecimal(amount.element).multiply(BigDecimal(price.element)).setScale(
                    2,  BigDecimal.ROUND_HALF_EVEN
                )
            }
        } else {
            ToastUtil.showShort("请先选择商品属性")
        }
    }
}
