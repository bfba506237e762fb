/*
 * Shows the products of a cart order confirmation as RecyclerView rows with image, name, SKU,
 * price and a quantity that can be changed by typing it in a dialog or by minus and plus buttons.
 * The quantity is kept between 1 and the item's stock. Each change is written back into the
 * matching CartProductSkuData in productList, and then the registered CallBackListener is called
 * so the host can react to the new quantities. The listener must be set before the user changes
 * any quantity, because every change path dereferences it with !!.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CartProductSkuData
import cn.garberio.zlyj.utils.AlertInput
import cn.garberio.zlyj.utils.KeyboardUtil

import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_confirm_order_product.view.*

class CartConfirmOrderProductAdapter(var productList: List<CartProductSkuData>)
    : RecyclerView.Adapter<CartConfirmOrderProductAdapter.RecyclerViewHolder>() {

    // Receives a notification after any quantity change; it carries no data, so the host must read
    // the new quantities from productList.
    var callBackListener: CallBackListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(
            R.layout.item_confirm_order_product, parent, false
        )
        return RecyclerViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = productList.size

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val data = productList[position]
            val productImg = data.productImg
            // When the image string is null or empty nothing is loaded, so the ImageView keeps
            // whatever it showed before.
            if (!productImg.isNullOrEmpty()) {
                // Several images are comma-separated; show the first one
                if (productImg.contains(",")) {
                    val split = productImg.split(",")
                    Glide.with(itemView.context).load(split[0]).into(itemView.iv_goods_logo)
                } else {
                    Glide.with(itemView.context)
                        .load(data.productImg)
                        .into(itemView.iv_goods_logo)
                }
            }
            itemView.tv_goods_name.text = data.productName
            itemView.tv_goods_value.text = data.skuName
            itemView.tv_goods_price.text = "￥${data.price}"

            // This local copy is shared by the three click listeners of this bind; each rebind
            // resets it from data.quantity.
            var buyQuantity = data.quantity

            // The same quantity is shown twice: prefixed with an asterisk in tv_goods_num and as a
            // plain number in the editable tv_buy_amount.
            itemView.tv_goods_num.text = "*$buyQuantity"
            itemView.tv_buy_amount.text = buyQuantity.toString()

            itemView.tv_buy_amount.setOnClickListener {
                val editorOrderInput = AlertInput(itemView.context, buyQuantity)
                editorOrderInput.showInputAlert(
                    DialogInterface.OnClickListener { dialog, which ->
                        KeyboardUtil.closeKeyboard2(editorOrderInput.editQuantity)
                        dialog.dismiss()
                        // Empty or non-numeric input becomes 0, which is raised to 1 when stock is
                        // positive; with stock 0 it stays 0. Input above stock is clamped with a
                        // toast, e.g. stock 5 and input 8 give 5.
                        buyQuantity = editorOrderInput.editQuantity!!.text.toString().toIntOrNull() ?: 0
                        if (buyQuantity == 0 && data.stock > 0)
                            buyQuantity = 1
                        if (buyQuantity > data.stock) {
                            buyQuantity = data.stock
                            ToastUtil.showShort("超过最大库存")
                        }
                        itemView.tv_goods_num.text = "*$buyQuantity"
                        itemView.tv_buy_amount.text = buyQuantity.toString()
                        // Writes through the position captured at bind time, not the holder's
                        // current adapter position.
                        productList[position].quantity = buyQuantity
                        callBackListener!!.onClick()
                    },
                    DialogInterface.OnClickListener { dialog, which ->
                        KeyboardUtil.closeKeyboard2(editorOrderInput.editQuantity)
                        dialog.dismiss()
                    }
                )
            }

            itemView.iv_reduce.setOnClickListener {
                // Decrementing stops at 1, so a row can never drop to zero this way.
                if (buyQuantity <= 1) {
                    ToastUtil.showShort("商品数量不能小于1！")
                    return@setOnClickListener
                }
                buyQuantity--
                itemView.tv_goods_num.text = "*$buyQuantity"
                itemView.tv_buy_amount.text = buyQuantity.toString()
                productList[position].quantity = buyQuantity
                callBackListener!!.onClick()
            }
            itemView.iv_add_quantitiy.setOnClickListener {
                // Incrementing stops at data.stock, e.g. with stock 3 a quantity of 3 shows the
                // toast and stays 3.
                if (buyQuantity >= data.stock) {
                    ToastUtil.showShort("超过最大库存")
                    return@setOnClickListener
                }
                buyQuantity++
                itemView.tv_goods_num.text = "*$buyQuantity"
                itemView.tv_buy_amount.text = buyQuantity.toString()
                productList[position].quantity = buyQuantity
                callBackListener!!.onClick()
            }

            // The divider is shown only under the last row.
            if (position == productList.size - 1) {
                itemView.line.visibility = View.VISIBLE
            } else {
                itemView.line.visibility = View.GONE
            }
        }
    }

    interface CallBackListener {
        fun onClick()
    }

    // Has the same effect as assigning callBackListener directly.
    fun setCallBackClickListener(callBackListener: CallBackListener) {
        this.callBackListener = callBackListener
    }
}
