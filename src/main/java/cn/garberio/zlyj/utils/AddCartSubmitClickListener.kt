/*
 * Handles the confirm button of the add-to-cart dialog. When the inventory label is non-empty, it
 * closes the dialog and passes the product, the shop, and the SKU id, name, price and amount to
 * the presenter's addCart. These values come from the shared refs filled by the SKU callback and
 * the quantity listeners; otherwise, it only shows a toast.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View
import android.widget.TextView

import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.pojo.ProductDetailData
import cn.garberio.zlyj.pojo.ShopData
import cn.garberio.zlyj.ui.presenter.ProductDetailPresenter

import kotlin.jvm.internal.Ref

internal class AddCartSubmitClickListener(
    private val tvChoseSkuGoodsInventory: TextView,
    private val dialog: Dialog,
    private val mPresenter: ProductDetailPresenter,
    private val productDetail: ProductDetailData,
    private val shopData: ShopData,
    private val skuId: Ref.IntRef,
    private val skuName: Ref.ObjectRef<String>,
    private val price: Ref.DoubleRef,
    private val amount: Ref.IntRef
) : View.OnClickListener {

    override

    fun onClick(view: View) {
        if (tvChoseSkuGoodsInventory.text.length > 0) {
            // The dialog closes before addCart runs, and the product's aliasId, name and cover and
            // the shop id must be non-null, because the !! throws otherwise.
            dialog.dismiss()
            mPresenter.addCart(
                productDetail.aliasId!!,
                productDetail.name!!,
                productDetail.cover!!,
                shopData.id!!,
                shopData.name,
                skuId.element,
                skuName.element,
                price.element,
                amount.element
            )
        } else {
            ToastUtil.showShort("请先选择商品属性")
        }
    }
}
