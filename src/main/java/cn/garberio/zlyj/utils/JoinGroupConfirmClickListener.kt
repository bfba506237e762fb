/*
 * Confirms a group-buy purchase from the SKU dialog. It reads the current choice from Ref holders,
 * which SkuSelectedCallback fills when given the same holders, and builds an order with one shop
 * and one product. It then serialises the order to JSON and starts ConfirmOrderActivity with
 * extras chosen by flag. The dialog closes only when an order was built; otherwise a toast asks
 * the user to choose attributes first.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView

import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.pojo.ConfirmOrderData
import cn.garberio.zlyj.pojo.GroupProductDetailData
import cn.garberio.zlyj.pojo.ProductListData
import cn.garberio.zlyj.pojo.ShopData
import cn.garberio.zlyj.pojo.ShopListData
import cn.garberio.zlyj.ui.activity.ConfirmOrderActivity

import com.google.gson.Gson

import kotlin.jvm.internal.Ref

//加入拼团确定监听
internal class JoinGroupConfirmClickListener(
        var tvChoseSkuGoodsInventory: TextView,
        var skuIdRef: Ref.IntRef,
        var skuNameRef: Ref.ObjectRef<String>,
        var amountRef: Ref.IntRef,
        var priceRef: Ref.DoubleRef,
        var productDetail: GroupProductDetailData,
        var shopData: ShopData,
        var context: Context,
        var buyLimitNum: Int?,
        var flag: Int?,
        var userJoinId: Int?,
        var discountIdRef: Ref.IntRef,
        var dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {

        // A non-empty inventory text is taken to mean a SKU has been picked, and the Ref values
        // are read only after this check.
        if (tvChoseSkuGoodsInventory.text.isNotEmpty()) {
            //下单参数

            val shopList = arrayListOf<ShopListData>()
            val productList = arrayListOf<ProductListData>()

            val skuId: Int = skuIdRef.element
            val skuName: String = skuNameRef.element
            val amount: Int = amountRef.element
            val price: Double = priceRef.element
            // Product name, cover and alias id, and the shop fields below, must be non-null, or !!
            // throws before any activity starts.
            val productName: String = productDetail.name!!
            val productCover: String = productDetail.cover!!
            val productAliasId: String = productDetail.aliasId!!
            val buyLimit: Int? = productDetail.buyLimitNum
            // Price here is the unit price from priceRef, not amount times price.
            val productData = ProductListData(skuId, skuName, amount, price, productName, productCover, productAliasId, buyLimit)
            productList.add(productData)

            val shopId: Int = shopData.id!!
            val shopName: String = shopData.name!!
            val shopAddr: String = shopData.addressStr!!
            shopList.add(ShopListData(shopId, shopName, shopAddr, productList))
            val params = ConfirmOrderData(shopList)

            // The order reaches ConfirmOrderActivity as a JSON string under confirmOrderData,
            // after JsonUtil formats it.
            val json = JsonUtil.formatJson(Gson().toJson(params))
            val intent = Intent(context, ConfirmOrderActivity::class.java)
            intent.putExtra("confirmAd", 0)
            intent.putExtra("confirmOrderData", json)
            // buyLimitNum is put only when present, so the receiver finds no key rather than a
            // null.
            if (buyLimitNum != null) {
                intent.putExtra("buyLimitNum", buyLimitNum!!)
            }
            Log.d("jdoe", "group dialog flag:$flag")
            // flag 0 starts a plain order with type 0. Flags 1 to 3 use confirm_order_type 3, pass
            // discountId and repeat the flag as group_buy_type, and 1 and 3 also pass
            // groupUserJoinId. Any other flag, including null, starts nothing, yet the dialog
            // still closes.
            when {
                flag == 0 -> {
                    intent.putExtra("confirm_order_type", 0)
                    context.startActivity(intent)
                }
                flag == 1 -> {
                    println("加入拼团")
                    intent.putExtra("groupUserJoinId", userJoinId)
                    intent.putExtra("discountId", discountIdRef.element)
                    intent.putExtra("confirm_order_type", 3)
                    intent.putExtra("group_buy_type", flag!!)
                    context.startActivity(intent)
                }
                flag == 2 -> {
                    println("添加拼团")
                    intent.putExtra("discountId", discountIdRef.element)
                    intent.putExtra("confirm_order_type", 3)
                    intent.putExtra("group_buy_type", flag!!)
                    context.startActivity(intent)
                }
                flag == 3 -> {
                    println("百人开团")
                    intent.putExtra("groupUserJoinId", userJoinId)
                    intent.putExtra("discountId", discountIdRef.element)
                    intent.putExtra("confirm_order_type", 3)
                    intent.putExtra("group_buy_type", flag!!)
                    context.startActivity(intent)
                }
            }
            dialog.dismiss()

        } else {
            ToastUtil.showShort( "请先选择商品属性")
        }
    }
}
