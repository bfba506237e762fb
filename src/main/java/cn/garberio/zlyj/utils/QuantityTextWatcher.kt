/*
 * Validates what the user types into tv_quantity and keeps the shared amount box in range. Numeric
 * input is clamped first to buyLimitNum, then to the stock parsed from the inventory label, and it
 * is raised from 0 to 1 when stock exists. Input that is rejected or cannot be parsed resets to 1.
 * Each correction is written back to the field with this watcher detached. The finally block then
 * always recomputes the total price from amount and price.
 */
package cn.garberio.zlyj.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

public class QuantityTextWatcher(private val amount: Ref.IntRef,
                                 private val buyLimitNum: Int?,
                                 private val tv_quantity: TextView,
                                 private val tv_chose_sku_goods_price: TextView,
                                 private val price: Ref.DoubleRef,
                                 private val tv_chose_sku_goods_inventory: TextView) : TextWatcher {
    /**
     * Only afterTextChanged does any work; the other two callbacks are required by TextWatcher.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        var newNum= s.toString()
        //判断是否是Int类型
        //如果输入是符合规则的就记录输入的值
        try {
            if(CommonUtil.isNumeric(newNum)){
                // If toInt throws here, the catch below resets the count to 1.
                amount.element=newNum.toInt()
                //判断新值是否大于限购值
                if (buyLimitNum != null && amount.element > buyLimitNum) {
                    //设置为限购值
                    amount.element=buyLimitNum
                    //解除listener
                    tv_quantity.removeTextChangedListener(this)
                    // Detaching the watcher before writing keeps this write from re-entering
                    // afterTextChanged, and re-adding it resumes watching user input.
                    tv_quantity.text=amount.element.toString()
                    tv_quantity.addTextChangedListener(this)
                }
                run {

                   // Stock is checked after the limit clamp, and only while the
                   // inventory text is non-empty.
                   if (tv_chose_sku_goods_inventory.text?.isNotEmpty()!!) {
                       newNum=tv_chose_sku_goods_inventory.text.toString()
                       // Example: with the inventory label "库存5件", an input of 8 and no limit,
                       // amount is clamped to 5.
                       val inventory: Int = newNum.substring(tv_chose_sku_goods_inventory.text.toString().indexOf("存") + 1, tv_chose_sku_goods_inventory.text.toString().indexOf("件")).toInt()
                       //判断新值是否大于库存
                       if (amount.element> inventory) {
                           //设置为库存
                           amount.element = inventory
                           //解除listener
                           tv_quantity.removeTextChangedListener(this)
                           tv_quantity.text=amount.element.toString()
                           tv_quantity.addTextChangedListener(this)
                       }
                        //设置结果中值不为0
                        if (amount.element ==0 && inventory>0) {
                            //设置为1
                            amount.element = 1;
                            //解除listener
                            tv_quantity.removeTextChangedListener(this)
                            // Typing 0 when stock is 5 becomes 1; with zero stock the 0 is kept.
                            tv_quantity.text=amount.element.toString()
                            tv_quantity.addTextChangedListener(this)
                        }
                   }

                }
            }else{
                // Input that CommonUtil.isNumeric rejects falls back to 1.
                amount.element = 1;
                //解除listener
                tv_quantity.removeTextChangedListener(this)
                tv_quantity.text=amount.element.toString()
                tv_quantity.addTextChangedListener(this)
            }
        } catch (e: NumberFormatException) { //无法解析为Int时重置为1
            // The price update in finally still runs after this reset, so the total then shows the
            // price of one unit.
            amount.element = 1;
            //解除listener
            tv_quantity.removeTextChangedListener(this)
            tv_quantity.text=amount.element.toString()
            tv_quantity.addTextChangedListener(this)
        } finally {
            //按当前数量更新总价
            tv_chose_sku_goods_price.text = "￥"+(
                    BigDecimal(amount.element).multiply(BigDecimal(price.element)).setScale(2, BigDecimal.ROUND_HALF_EVEN)).toString()
        }
    }


}
