/*
 * Receives a SKU selection from FlexDataAdapter and stores its price, id, name and selected ids in
 * the shared refs that the quantity and submit listeners read. It ignores the position argument
 * and resets the quantity to one unit, so each newly chosen SKU starts from a count of 1.
 */
package cn.garberio.zlyj.utils

import android.widget.TextView

import cn.garberio.zlyj.ui.adapter.FlexDataAdapter

import kotlin.jvm.internal.Ref

internal class AddCartSkuCallBack(
    private val price: Ref.DoubleRef,
    private val skuId: Ref.IntRef,
    private val skuName: Ref.ObjectRef<String>,
    private val selectIdList: Ref.ObjectRef<ArrayList<Int>>,
    private val amount: Ref.IntRef,
    private val tvQuantity: TextView
) : FlexDataAdapter.callBackMethod {

    override

    fun callBack(thisPrice: Double, skuId: Int, skuName: String, position: Int, selectIdList: ArrayList<Int>) {
        this.price.element = thisPrice
        this.skuId.element = skuId
        this.skuName.element = skuName
        this.selectIdList.element = selectIdList
        amount.element = 1
        tvQuantity.text = amount.element.toString()
    }
}
