/*
 * Receives a SKU choice from FlexDataAdapter and writes it into Ref holders, so listeners given
 * the same holders read the new choice later.
 */
package cn.garberio.zlyj.utils

import android.widget.TextView

import cn.garberio.zlyj.ui.adapter.FlexDataAdapter

import java.util.ArrayList

import kotlin.jvm.internal.Ref

internal class SkuSelectedCallback(var priceRef: Ref.DoubleRef,
                                   var skuIdRef: Ref.IntRef,
                                   var skuNameRef: Ref.ObjectRef<String>,
                                   var amountRef: Ref.IntRef,
                                   var discountIdRef: Ref.IntRef,
                                   var selectIdListRef: Ref.ObjectRef<ArrayList<Int>>,
                                   var tvQuantity: TextView) : FlexDataAdapter.callBackMethod {
    override fun callBack(price: Double, skuId: Int, skuName: String, discountId: Int, selectIds: ArrayList<Int>?) {
        priceRef.element = price
        skuIdRef.element = skuId
        skuNameRef.element = skuName
        // A new SKU resets the quantity and its label to 1, so an amount picked for the previous
        // SKU is not carried over.
        amountRef.element = 1
        discountIdRef.element = discountId
        // A null selectIds keeps the previous selection list.
        if (selectIds != null) {
            selectIdListRef.element = selectIds
        }
        tvQuantity.text = amountRef.element.toString()
    }
}
