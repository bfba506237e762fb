/*
 * Shows the products on the order-confirmation screen in a RecyclerView and lets the buyer change
 * each product's quantity. Each row shows image, name, SKU, price and quantity. The quantity
 * changes through the reduce and add buttons or through a typed-input dialog, and is kept within
 * stock and buyLimitNum. Each accepted change is written back to the item's amount and reported
 * through CallBackListener. The adapter-wide amount field is shared by all rows, and type decides
 * the rules: 5 blocks quantity edits and 2 blocks opening the detail page.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.ProductListData
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import cn.garberio.zlyj.utils.AlertInput
import cn.garberio.zlyj.utils.KeyboardUtil

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.item_confirm_order_product.view.*

/**
 * 下单界面商品列表适配器
 */
class ConfirmOrderProductAdapter(
    var productList: List<ProductListData>,
    var type: Int, val buyLimitNum: Int? = null
) : RecyclerView.Adapter<ConfirmOrderProductAdapter.RecyclerViewHolder>() {

    // Gets every accepted quantity change and is set through setCallBackClickListener; the
    // handlers call it with !!, so it must be set before any quantity change.
    var callBackListener: CallBackListener? = null //定义接口变量
    // One field for all rows: each bind and each click overwrites it, so it holds only the last
    // touched row's value, which is why the click handlers reload it from data.amount first.
    var amount: Int = 1//记录商品购买数量

    inner class RecyclerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val holder = itemView
            // The click lambdas below capture this data object, so their changes go to this
            // product.
            val data = productList[position]
            Log.d("confirOrderAdapter img","url ${data!!.productImg}")
            var iu_goods_logo = holder!!.iv_goods_logo
            var userImg = data!!.productImg
            if (!userImg.isNullOrEmpty()) {
                // productImg may hold several comma-separated URLs; only the first is loaded, so
                // "a.jpg,b.jpg" loads a.jpg, and a null or empty value loads nothing.
                if (userImg.contains(",")) {
                    val splitImg = data.productImg?.split(",")
                    Glide.with(holder.context).load(splitImg!![0]).into(iu_goods_logo)
                } else {
                    Glide.with(holder.context).load(data.productImg).into(iu_goods_logo)
                }
            }
            holder.tv_goods_name.text = data.productName
            holder.tv_goods_value.text = data.skuName
            holder.tv_goods_price.text = "￥"+data!!.price
            amount = data.amount
            holder.tv_goods_num.text = "*" + amount
            holder.tv_buy_amount.text = amount.toString()

            //手动输入商品数量
            holder.tv_buy_amount.setOnClickListener {
                // With type 5, tapping the count does nothing at all.
                if (type != 5) {
                    val input = AlertInput(holder.context, data.amount)
                    input.showInputAlert(
                        DialogInterface.OnClickListener { di, i ->
                            KeyboardUtil.closeKeyboard2(input.editQuantity)
                            di.dismiss()
                            try {
                                //商品数量改变
                                amount = Integer.parseInt(input.editQuantity!!.text.toString())
                            } catch (e: NumberFormatException) {
                                amount = 1
                            }
                            // Zero becomes 1 only when stock is known and positive; with null or
                            // zero stock a typed 0 stays 0.
                            if (amount == 0 && data.stock != null && data.stock!! > 0) {
                                amount = 1
                            }

                            // Clamp to stock, e.g. typed 10 with stock 6 gives 6 plus a toast.
                            if (data.stock != null && amount > data.stock!!) {
                                amount = data.stock!!
                                ToastUtil.showShort("超过最大库存")
                            }

                            // The buy limit runs after the stock clamp, so the lower of the two
                            // wins; a limit of 0 means no limit, and typing exactly the limit also
                            // shows the toast. Typed 5 with limit 3 gives 3.
                            if (buyLimitNum != null) {
                                if (amount >= buyLimitNum) {
                                    if (buyLimitNum !=0) {
                                        amount = buyLimitNum
                                        ToastUtil.showShort("最多只能购买${buyLimitNum}件")
                                    }
                                }
                            }

                            // Writes the result back to the item, so later binds and the add and
                            // reduce buttons start from it.
                            productList.forEach{
                                data.amount = amount
                            }
                            // The dialog updates both the button count and the "*N" label.
                            holder.tv_goods_num.text = "*" + amount
                            holder.tv_buy_amount!!.text = amount.toString() + ""
                            //接口回调
                            callBackListener!!.onClick(amount, data.price)
                        },
                        DialogInterface.OnClickListener { di, i ->
                            KeyboardUtil.closeKeyboard2(input.editQuantity)
                            // Cancel only closes the dialog, so the quantity stays as it was.
                            di.dismiss()
                        })
                }
            }

            //减按钮
            holder.iv_reduce.setOnClickListener {
                // Package items (type 5) are fixed at one piece.
                if (type == 5) {
                    ToastUtil.showShort("套餐限购1件")
                    return@setOnClickListener
                }
                amount = data.amount
                // The quantity never goes below 1 through this button.
                if (amount <= 1) {
                    Log.d("buy counts","counts = $amount")
                    ToastUtil.showShort("商品数量不能小于1！")
                } else {
                    amount--
                    productList.forEach{
                        data.amount = amount
                    }
                    //商品数量显示
                    holder.tv_goods_num.text = "*" + amount
                    //商品数量显示（按钮左边）
                    holder.tv_buy_amount.text = amount.toString() + ""
                    //接口回调
                    callBackListener!!.onClick(amount, data.price)
                }
            }
            holder.iv_add_quantitiy.setOnClickListener {
                if (type == 5) {
                    ToastUtil.showShort("套餐限购1件")
                    return@setOnClickListener
                }
                amount = data.amount
                if (buyLimitNum != null) {
                    // The limit applies only when it is positive; with limit 3 and amount 3 the
                    // increment is refused.
                    if (buyLimitNum > 0 && amount >= buyLimitNum) {
                        ToastUtil.showShort("最多只能购买${buyLimitNum}件")
                        return@setOnClickListener
                    }
                }
                // An amount equal to the stock already blocks the increment, so it can never pass
                // the stock.
                if (data.stock != null && amount >= data.stock!!) {
                    ToastUtil.showShort("超过最大库存")
                } else {
                    amount++
                    holder.tv_goods_num.text = "*" + amount
                    productList.forEach{
                        data.amount = amount
                    }
                    holder.tv_buy_amount.text = amount.toString()
                    //数量回调
                    callBackListener!!.onClick(amount, data.price)
                }
            }

            //点击条目进入商品详情页面
            holder.rl_product.setOnClickListener {
                val bundle=Bundle()
                // Rows of type 2 don't open the detail page; others pass productAliasId under
                // "aliasId".
                if(type!=2)
                {
                    bundle.putString("aliasId",data.productAliasId)
                    (holder.context as Activity).startActivity(
                        it,
                        ProductDetailActivity::class.java,
                        bundle
                    )
                }

            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_confirm_order_product, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // The count follows productList; if that list is replaced, the RecyclerView must be
        // notified before it shows the new rows.
        return productList!!.size
    }

    //定义接口，自定义回调
    //接口回调1：数量回调
    interface CallBackListener {
        fun onClick(amount: Int, price: Double)
    }

    //自定义回调
    fun setCallBackClickListener(callBackListener: CallBackListener) {
        // Replaces any earlier listener.
        this.callBackListener = callBackListener
    }

}
