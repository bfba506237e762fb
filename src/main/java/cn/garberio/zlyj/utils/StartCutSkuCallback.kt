/*
 * Copies the newly selected SKU's price, id, name and discount id into the shared references. It
 * resets the amount to 1 and shows that value in the quantity label. The selection list is
 * replaced only when a non-null list arrives, so a null keeps the previous selection.
 */
package cn.garberio.zlyj.utils

import android.widget.TextView

import cn.garberio.zlyj.ui.adapter.FlexDataAdapter

import kotlin.jvm.internal.Ref

internal class StartCutSkuCallback(private val price: Ref.DoubleRef, private val skuId: Ref.IntRef, private val skuName: Ref.ObjectRef<String>, private val amount: Ref.IntRef, private val discountId: Ref.IntRef, private val selectIdList: Ref.ObjectRef<ArrayList<Int>>, private val tvQuantity: TextView): FlexDataAdapter.callBackMethod {
    override fun callBack(mPrice: Double, mSkuId: Int, mSkuName:String, mDiscountId: Int, mSelectIdList: ArrayList<Int>?) {
        price.element = mPrice
        skuId.element = mSkuId
        skuName.element = mSkuName
        amount.element = 1
        discountId.element = mDiscountId
        if (mSelectIdList != null) {
            selectIdList.element = mSelectIdList
        }
        tvQuantity.text = amount.element.toString()
    }
}
