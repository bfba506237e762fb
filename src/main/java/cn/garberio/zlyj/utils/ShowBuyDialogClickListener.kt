/*
 * Builds a one-product, one-shop order from the SKU chooser's state and opens ConfirmOrderActivity
 * with it. The SKU id, name, amount, price and discountId arrive as Ref holders, so onClick reads
 * whatever they hold at click time. The stock count is parsed from the inventory label, wrapped
 * with product and shop fields into ConfirmOrderData, and turned into a JSON Intent extra. Both
 * branches build the same Intent and differ only in checking the label first.
 */
package cn.garberio.zlyj.utils

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView

import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.pojo.ConfirmOrderData
import cn.garberio.zlyj.pojo.ProductDetailData
import cn.garberio.zlyj.pojo.ProductListData
import cn.garberio.zlyj.pojo.ShopData
import cn.garberio.zlyj.pojo.ShopListData
import cn.garberio.zlyj.ui.activity.ConfirmOrderActivity

import com.google.gson.Gson

import kotlin.jvm.internal.Ref

internal class ShowBuyDialogClickListener(
    private val result: ArrayList<*>,
    private val tvChoseSkuGoodsInventory: TextView,
    private val skuId: Ref.IntRef,
    private val skuName: Ref.ObjectRef<String>,
    private val amount: Ref.IntRef,
    private val price: Ref.DoubleRef,
    private val productDetail: ProductDetailData,
    private val shopData: ShopData,
    private val discountId: Ref.IntRef,
    private val activity: Activity,
    private val type: Int?,
    private val buyLimitNum: Int?,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With a non-empty result, an empty inventory label stops the order with a toast and keeps
        // the dialog open.
        if(result.isNotEmpty()) {
            if (tvChoseSkuGoodsInventory.text.isNotEmpty()) {
                val confirmData: MutableList<ShopListData> = arrayListOf()

                val confirmShop: MutableList<ProductListData> = arrayListOf()
                // The inventory count sits between "存" and "件" in the label text
                val inventory = tvChoseSkuGoodsInventory.text.toString()
                    .substring(
                        tvChoseSkuGoodsInventory.text.toString().indexOf("存") + 1,
                        tvChoseSkuGoodsInventory.text.toString().indexOf("件")
                    ).toInt()
                // With a label such as 存12件 the substring is 12, so inventory is 12; a label
                // without 件 gives an end index of -1, and substring throws.
                confirmShop.add(
                    ProductListData(
                        skuId.element,
                        skuName.element,
                        amount.element,
                        price.element,
                        productDetail.name!!, productDetail.cover!!, productDetail.aliasId!!,
                        inventory
                    )
                )
                // One shop entry wraps that single product; shop id, name and addressStr must be
                // non-null or this throws before navigation.
                confirmData.add(
                    ShopListData(
                        shopData.id!!,
                        shopData.name!!,
                        shopData.addressStr!!,
                        confirmShop
                    )
                )
                // discountId goes into the order data and, for type 1 only, also into its own
                // extra.
                val data = ConfirmOrderData(confirmData, discountId.element)
                val intent = Intent(activity, ConfirmOrderActivity::class.java)
                intent.putExtra("confirmAd", 0)
                intent.putExtra(
                    "confirmOrderData",
                    JsonUtil.formatJson(Gson().toJson(data))
                )
                // type is passed as-is, even when null, while buyLimitNum is added only when set,
                // so its key is absent otherwise.
                intent.putExtra("confirm_order_type", type)
                if (buyLimitNum != null) {
                    intent.putExtra("buyLimitNum", buyLimitNum)
                }
                // Only type 1 gets a separate discountId extra; null or other types rely on the
                // copy inside confirmOrderData.
                if (type != null && type == 1) {
                    intent.putExtra("discountId", discountId.element)
                }
                // The dialog is dismissed after startActivity, so it closes only if building the
                // Intent did not throw.
                activity.startActivity(intent)
                dialog.dismiss()
            } else {
                ToastUtil.showShort("请先选择商品属性")
            }
        } else {
            // An empty result skips the label check and goes straight to building the same order
            // and Intent as the branch above.
            val confirmData: MutableList<ShopListData> = arrayListOf()

            val confirmShop: MutableList<ProductListData> = arrayListOf()
            // Same rule as above: the digits between 存 and 件 become the inventory count.
            val inventory = tvChoseSkuGoodsInventory.text.toString()
                .substring(
                    tvChoseSkuGoodsInventory.text.toString().indexOf("存") + 1,
                    tvChoseSkuGoodsInventory.text.toString().indexOf("件")
                ).toInt()
            confirmShop.add(
                ProductListData(
                    skuId.element,
                    skuName.element,
                    amount.element,
                    price.element,
                    productDetail.name!!, productDetail.cover!!, productDetail.aliasId!!,
                    inventory
                )
            )
            confirmData.add(
                ShopListData(
                    shopData.id!!,
                    shopData.name!!,
                    shopData.addressStr!!,
                    confirmShop
                )
            )
            val data = ConfirmOrderData(confirmData, discountId.element)
            val intent = Intent(activity, ConfirmOrderActivity::class.java)
            intent.putExtra("confirmAd", 0)
            intent.putExtra(
                "confirmOrderData",
                JsonUtil.formatJson(Gson().toJson(data))
            )
            intent.putExtra("confirm_order_type", type)
            if (buyLimitNum != null) {
                intent.putExtra("buyLimitNum", buyLimitNum)
            }
            if (type != null && type == 1) {
                intent.putExtra("discountId", discountId.element)
            }
            activity.startActivity(intent)
            dialog.dismiss()
        }
    }

}
