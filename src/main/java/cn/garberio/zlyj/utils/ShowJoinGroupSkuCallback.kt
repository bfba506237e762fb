/*
 * Receives a SKU choice from FlexDataAdapter and stores its price, id, name and discount id in the
 * Ref holders. It then resets the quantity to 1 and shows it. Its writes reach any listener built
 * with the same Ref objects.
 */
package cn.garberio.zlyj.utils

import android.widget.TextView

import cn.garberio.zlyj.ui.adapter.FlexDataAdapter

import kotlin.jvm.internal.Ref

internal class ShowJoinGroupSkuCallback(
    private val price: Ref.DoubleRef,
    private val skuId: Ref.IntRef,
    private val skuName: Ref.ObjectRef<String>,
    private val amount: Ref.IntRef,
    private val discountId: Ref.IntRef,
    private val selectIdList: Ref.ObjectRef<ArrayList<Int>>,
    private val tv_quantity: TextView
) : FlexDataAdapter.callBackMethod {
    override fun callBack(
        itemPrice: Double,
        itemSkuId: Int,
        itemSkuName: String,
        itemDiscountId: Int,
        itemSelectIdList: java.util.ArrayList<Int>?
    ) {
        price.element = itemPrice
        skuId.element = itemSkuId
        skuName.element = itemSkuName
        amount.element = 1
        //更新discountId
        discountId.element = itemDiscountId
        // A null selection list keeps the previous selection instead of clearing it.
        itemSelectIdList?.run { selectIdList.element = itemSelectIdList }
        tv_quantity.setText("${amount.element}")
    }
}
