/*
 * Turns the SKU, quantity and unit price picked in a dialog into a launch of the
 * order-confirmation screen. On click it builds one shop entry that holds one product, serialises
 * it to JSON with Gson, and starts ConfirmOrderActivity with extras chosen by flag. The Ref
 * holders are read at click time, so it sees whatever any other code wrote into the same Ref
 * objects before the tap.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.pojo.ConfirmOrderData
import cn.garberio.zlyj.pojo.JoinGroupGoodsDetailData
import cn.garberio.zlyj.pojo.ProductListData
import cn.garberio.zlyj.pojo.ShopData
import cn.garberio.zlyj.pojo.ShopListData
import cn.garberio.zlyj.ui.activity.ConfirmOrderActivity

import com.google.gson.Gson

import java.util.ArrayList

import kotlin.jvm.internal.Ref

internal class ShowJoinGroupConfirmListener(
    private val tv_chose_sku_goods_inventory: TextView,
    private val skuId: Ref.IntRef,
    private val skuName: Ref.ObjectRef<String>,
    private val amount: Ref.IntRef,
    private val price: Ref.DoubleRef,
    private val productDetail: JoinGroupGoodsDetailData,
    private val shopData: ShopData,
    private val context: Context,
    private val buyLimitNum: Int?,
    private val flag: Int?,
    private val userJoinId: Int?,
    private val discountId: Ref.IntRef,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An empty inventory text means no SKU has been chosen yet, so the click only shows a
        // toast and leaves the dialog open.
        if (tv_chose_sku_goods_inventory.text.isNotEmpty()) {
            //到确认订单界面
            val shopList = ArrayList<ShopListData>()
            val goodsList = ArrayList<ProductListData>()
            val goodId: Int = skuId.element
            val goodName: String = skuName.element as String
            val goodSum: Int = amount.element
            val goodPrice: Double = price.element
            // The list always holds exactly one product; price is the per-unit value and the
            // quantity travels separately in amount.
            goodsList.add(
                ProductListData(
                    skuId = goodId,
                    skuName = goodName,
                    amount = goodSum,
                    price = goodPrice,
                    productName = productDetail.name!!,
                    productImg = productDetail.cover!!,
                    productAliasId = productDetail.aliasId!!,
                    stock = productDetail.storeNumber
                )
            )
            // These !! reads, like the product fields above, throw if the shop or product detail
            // has not been filled in, so choosing a SKU alone is not enough.
            val shopId = shopData.id!!
            val shopName = shopData.name!!
            val shopPhone = shopData.addressStr!!
            shopList.add(
                ShopListData(
                    shopId = shopId,
                    shopName = shopName,
                    shopPhone = shopPhone,
                    goodList = goodsList
                )
            )
            val confirmOrderData = ConfirmOrderData(shopList)
            // The order reaches the next screen only as this JSON string extra, so the receiving
            // activity must parse it back into ConfirmOrderData.
            val confirmOrderDataJson =
                JsonUtil.formatJson(Gson().toJson(confirmOrderData))
            val confirmIntent = Intent(context, ConfirmOrderActivity::class.java)
            confirmIntent.putExtra("confirmAd", 0)
            confirmIntent.putExtra("confirmOrderData", confirmOrderDataJson)
            // The limit extra is added only when it is non-null; with no limit the receiver gets
            // no buyLimitNum extra at all.
            buyLimitNum?.run {
                confirmIntent.putExtra("buyLimitNum", buyLimitNum)
            }
            // flag 0 opens a plain order (confirm_order_type 0). Flags 1 and 2 both use type 3 and
            // pass flag as group_buy_type, and only 1 also sends groupUserJoinId. A null or any
            // other value starts nothing.
            when (flag) {
                0 -> {
                    //进入确认订单
                    confirmIntent.putExtra("confirm_order_type", 0)
                    context.startActivity(confirmIntent)
                }
                1 -> {
                    println("加入拼团")
                    //加入拼团
                    confirmIntent.putExtra("groupUserJoinId", userJoinId)
                    confirmIntent.putExtra("discountId", discountId.element)
                    confirmIntent.putExtra("confirm_order_type", 3)
                    confirmIntent.putExtra("group_buy_type", flag)
                    context.startActivity(confirmIntent)
                }
                2 -> {
                    println("添加拼团")
                    //添加拼团
                    confirmIntent.putExtra("discountId", discountId.element)
                    confirmIntent.putExtra("confirm_order_type", 3)
                    confirmIntent.putExtra("group_buy_type", flag)
                    context.startActivity(confirmIntent)
                }
            }
            // The dialog closes after every click with a non-empty inventory, even when no branch
            // above started an activity.
            dialog.dismiss()
        } else {
            ToastUtil.showShort("请先选择商品属性")
        }
    }
}
