/*
 * Reacts to a SKU being picked in SkuAdapter: shows its price and attribute names and stores the
 * picked index in pos.
 */
package cn.garberio.zlyj.utils

import android.widget.TextView

import cn.garberio.zlyj.pojo.PackageSkusItem
import cn.garberio.zlyj.ui.adapter.SkuAdapter

import kotlin.jvm.internal.Ref

class ChoseValueItemClickListener(
    private val tvChoseSkuGoodsPrice: TextView,
    private val skus: List<PackageSkusItem>,
    private val tvValue: TextView,
    private val pos: Ref.IntRef
) : SkuAdapter.OnItemItemClickListener {
    override fun onClick(position: Int) {
        // The shown price is price plus discount, so 90.0 and 10.0 display as ￥100.0.
        tvChoseSkuGoodsPrice.text =
            "￥${(skus[position].price!!.plus(skus[position].discount!!)).toString()}"
        tvValue.text =
            skus[position].attrsNames
        pos.element = position
    }
}
