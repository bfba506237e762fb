/*
 * Receives a new SKU choice from FlexDataAdapter. It copies the choice's price, id, name, discount
 * id and selected id list into the caller's Ref boxes, so any other holder of the same boxes sees
 * the new values.
 */
package cn.garberio.zlyj.utils

import android.widget.TextView
import cn.garberio.zlyj.ui.adapter.FlexDataAdapter
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class SkuSelectCallback(private val price: Ref.DoubleRef,
                        private val skuId: Ref.IntRef,
                        private val skuName: Ref.ObjectRef<String>,
                        private val amount: Ref.IntRef,
                        private val discountId: Ref.IntRef,
                        private val selectIdList: Ref.ObjectRef<ArrayList<Int>>,
                        private val tv_quantity: TextView
                        ): FlexDataAdapter.callBackMethod {
    override fun callBack(newPrice: Double, newSkuId: Int, newSkuName: String, newDiscountId: Int, newSelectIdList: ArrayList<Int>) {
        price.element = newPrice
        skuId.element = newSkuId
        skuName.element = newSkuName
        // Each new SKU restarts the count at 1, and the field is set to match.
        amount.element = 1
        discountId.element = newDiscountId
        selectIdList.element = newSelectIdList
        tv_quantity.text = amount.element.toString()
    }
}
