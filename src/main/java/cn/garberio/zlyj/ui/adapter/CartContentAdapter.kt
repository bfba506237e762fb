/*
 * Adapts a list of CartProducts into cart rows for a RecyclerView, filling each recycled row in
 * bind from the item at its position. Quantity changes from the input dialog and the minus and add
 * buttons go to CartPresenter as signed deltas, never as absolute counts, while delete sends a
 * one-id list. Row taps go to an optional OnItemItemClickListener, and the product area opens
 * ProductDetailActivity. The status field selects the styling and whether editing is allowed. The
 * ids list is shared by every holder and is cleared on each bind and before each delete.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CartProducts
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import cn.garberio.zlyj.ui.presenter.CartPresenter
import cn.garberio.zlyj.utils.AlertInput
import cn.garberio.zlyj.utils.KeyboardUtil
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

/**
 * productList is read by index on each bind, so replacing it needs a notify call on the adapter
 * before rows show the new items.
 */
class CartContentAdapter (
    var productList: List<CartProducts>,
    var mPresenter: CartPresenter
) : RecyclerView.Adapter<CartContentAdapter.RecyclerViewHolder>() {

    /**
     * Set through setOnItemClickListener; bind calls it with the position the row was bound at.
     */
    var mOnItemItemClickListener: OnItemItemClickListener? = null

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * A single list owned by the adapter and reused for every delete request instead of building a
     * new one per click.
     */
    var ids: MutableList<Int>

    init {
        ids = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cart_content, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int = productList.size

    fun setOnItemClickListener ( listener : OnItemItemClickListener) {
        mOnItemItemClickListener = listener
    }


    inner class RecyclerViewHolder (itemView : View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Handlers set here capture this position and products, so they act on the item as it was
         * at bind time until the row is bound again.
         */
        fun bind(position: Int) {

            // Empties the shared delete list on every bind, so its contents only hold between a
            // delete click and the next bind.
            ids.clear()
            //设置要显示的数据
            val products = productList[position]

            Glide.with(itemView.context).load(products.productCover).into(itemView.findViewById<RoundedImageView>(R.id.iv_goods_logo))

            itemView.findViewById<TextView>(R.id.tv_goods_name).text = products.productName

            itemView.findViewById<TextView>(R.id.tv_goods_value).text = products.skuAttrsNames

            // The price is appended to the currency sign by string concatenation, with no number
            // formatting applied here.
            itemView.findViewById<TextView>(R.id.tv_goods_price).text = "￥" + products.price

            itemView.findViewById<TextView>(R.id.tv_buy_amount).text = products.quantity.toString()

            val check =  itemView.findViewById<CheckBox>(R.id.cb_goods)

            // Only shows the isSelect flag; no change listener is attached to the checkbox here.
            check.isChecked = productList[position].isSelect

            // A status 2 row sets this same handler again further down.
            itemView.findViewById<RelativeLayout>(R.id.rl_content_top).setOnClickListener {

                mOnItemItemClickListener!!.onClick(position)

            }



            // Status 2 rows get no quantity editing: the amount is disabled and the minus and add
            // handlers are cleared.
            if (products.status != 2) {

                itemView.findViewById<TextView>(R.id.tv_buy_amount).isEnabled = true

                itemView.findViewById<TextView>(R.id.tv_buy_amount).setOnClickListener {

                    // The dialog is seeded with the quantity stored on the item, not the number
                    // currently shown in the row.
                    val alertInput = AlertInput(itemView.context,products.quantity!!)

                    alertInput.showInputAlert(
                            DialogInterface.OnClickListener { dialog, which ->
                                dialog!!.dismiss()
                                KeyboardUtil.closeKeyboard2(alertInput.editQuantity as View)

                                // A value that fails to parse, such as an empty box, falls back to
                                // 1.
                                var updateQuantity = 1

                                try {
                                    val quantity = Integer.parseInt(alertInput.editQuantity!!.text.toString())
                                    updateQuantity = quantity
                                } catch (e: NumberFormatException) {
                                }

                                // 输入0且仍有库存时按1处理
                                if (updateQuantity == 0 && products.stockQuantity != null && products.stockQuantity!! > 0) {
                                    // Example: input 0 with stockQuantity 6 becomes 1.
                                    updateQuantity = 1
                                }

                                // Clamps to stock. Example: input 8 with stockQuantity 5 shows 5
                                // and a stock-limit toast.
                                if (updateQuantity > products.stockQuantity!!) {

                                    updateQuantity = products.stockQuantity!!

                                    ToastUtil.showShort("超过最大库存")

                                }

                                itemView.findViewById<TextView>(R.id.tv_buy_amount).text = updateQuantity.toString()
                                // The presenter gets a delta against the item's stored quantity.
                                // Example: stored 3 and new 5 sends +2, and an unchanged value
                                // sends nothing.
                                if (products.quantity == null || updateQuantity != products.quantity) {

                                    mPresenter.editCartQuantity(products.id!!,updateQuantity - products.quantity!!)

                                }

                            },
                            DialogInterface.OnClickListener { dialog, which ->
                                KeyboardUtil.closeKeyboard2(alertInput.editQuantity as View)
                                dialog.dismiss()
                            })

                }

                // The guard reads the number shown in the TextView rather than products.quantity,
                // so the check follows what the user sees.
                itemView.findViewById<ImageView>(R.id.iv_minus).setOnClickListener {

                    if (Integer.parseInt(itemView.findViewById<TextView>(R.id.tv_buy_amount).text.toString()) > 1) {

                        // When the stored quantity is above a nonzero stock, the row snaps to the
                        // stock. Example: quantity 7 and stock 4 shows 4, sends -3 and stores 4 on
                        // the item.
                        if (products.quantity!! > products.stockQuantity!! && (products.stockQuantity == null || products.stockQuantity!! != 0)) {

                            itemView.findViewById<TextView>(R.id.tv_buy_amount).text = products.stockQuantity!!.toString()
                            mPresenter.editCartQuantity(products.id!!,products.stockQuantity!! - products.quantity!!)
                            products.quantity = products.stockQuantity
                        }else if (products.stockQuantity != null && products.stockQuantity == 0) {

                            // With zero stock, only the display and the local item drop to 1, and
                            // no presenter call is made.
                            products.quantity = 1
                            itemView.findViewById<TextView>(R.id.tv_buy_amount).text = "1"
                        }else {
                            itemView.findViewById<TextView>(R.id.tv_buy_amount).text = (Integer.parseInt(itemView.findViewById<TextView>(R.id.tv_buy_amount).text.toString()) - 1).toString()
                            // The normal path lowers the display by one and sends a delta of -1.
                            mPresenter.editCartQuantity(products.id!!,-1)
                        }
                    }else {
                        ToastUtil.showShort("购物车商品库存不能再减少了!")
                    }
                }.apply {
                    // The add handler is registered inside the apply block, in the same editable
                    // branch as minus.
                    itemView.findViewById<ImageView>(R.id.iv_add).setOnClickListener {

                        // Example: shown 5 with stockQuantity 5 is refused with a toast, so the
                        // display never passes the stock.
                        if (Integer.parseInt(itemView.findViewById<TextView>(R.id.tv_buy_amount).text.toString()) >= products.stockQuantity!!) {
                            ToastUtil.showShort("超过最大库存")
                            return@setOnClickListener
                        }

                        itemView.findViewById<TextView>(R.id.tv_buy_amount).text = (Integer.parseInt(itemView.findViewById<TextView>(R.id.tv_buy_amount).text.toString()) + 1).toString()
                        mPresenter.editCartQuantity(products.id!!,1)
                    }
                }

            }else {
                // Recycled holders can carry listeners from an earlier editable bind, so they are
                // cleared here explicitly.
                itemView.findViewById<TextView>(R.id.tv_buy_amount).isEnabled = false
                itemView.findViewById<ImageView>(R.id.iv_minus).setOnClickListener(null)
                itemView.findViewById<ImageView>(R.id.iv_add).setOnClickListener(null)
            }

                // Delete is set up for every status, including delisted rows.
                itemView.findViewById<FrameLayout>(R.id.btn_delete).setOnClickListener {

                    // The presenter is handed the shared list itself, emptied first so it holds
                    // only this row's id.
                    ids.clear()
                    ids.add(products.id!!)

                    mPresenter.deleteCartProduct(ids)
                }

            // Opens the detail screen through the appcore startActivity extension, passing the
            // clicked view and a bundle.
            itemView.findViewById<RelativeLayout>(R.id.rl_product).setOnClickListener {view ->

                val bundle = Bundle()
                // The detail screen gets the item's aliasId under the key "aliasId", not its cart
                // id.
                bundle.putString("aliasId",products.aliasId)

                (itemView.context as Activity).startActivity(view,ProductDetailActivity::class.java,bundle)


            }



            // Because holders are recycled, statuses 0, 1 and 2 each reset the alpha, text styles
            // and warning visibility, while any other status leaves the look from the previous
            // bind.
            when(products.status) {
                0 -> {

                    itemView.findViewById<RoundedImageView>(R.id.iv_goods_logo).alpha = 1F

                    itemView.findViewById<TextView>(R.id.tv_goods_name).setTextAppearance(R.style.Text140)
                    itemView.findViewById<TextView>(R.id.tv_goods_value).setTextAppearance(R.style.Text146)
                    itemView.findViewById<TextView>(R.id.tv_goods_price).setTextAppearance(R.style.Text16R)

                    itemView.findViewById<TextView>(R.id.tv_warning).visibility = View.GONE

                }
                1/*库存不足*/ -> {

                    itemView.findViewById<RoundedImageView>(R.id.iv_goods_logo).alpha = 1F

                    itemView.findViewById<TextView>(R.id.tv_goods_name).setTextAppearance(R.style.Text149)
                    itemView.findViewById<TextView>(R.id.tv_goods_value).setTextAppearance(R.style.Text149)
                    itemView.findViewById<TextView>(R.id.tv_goods_price).setTextAppearance(R.style.Text169)

                    itemView.findViewById<TextView>(R.id.tv_warning).visibility = View.VISIBLE

                    itemView.findViewById<TextView>(R.id.tv_warning).text = "商品库存不足"

                }
                2/*下架*/ -> {

                    itemView.findViewById<RoundedImageView>(R.id.iv_goods_logo).alpha = 0.3f

                    itemView.findViewById<TextView>(R.id.tv_goods_name).setTextAppearance(R.style.Text149)
                    itemView.findViewById<TextView>(R.id.tv_goods_value).setTextAppearance(R.style.Text149)
                    itemView.findViewById<TextView>(R.id.tv_goods_price).setTextAppearance(R.style.Text169)

                    itemView.findViewById<TextView>(R.id.tv_warning).visibility = View.VISIBLE

                    itemView.findViewById<TextView>(R.id.tv_warning).text = "商品已下架"

                    itemView.findViewById<RelativeLayout>(R.id.rl_content_top).setOnClickListener {

                        mOnItemItemClickListener!!.onClick(position)

                    }

                    // Replaces the detail-opening handler set above, so a delisted product only
                    // shows a toast.
                    itemView.findViewById<RelativeLayout>(R.id.rl_product).setOnClickListener {
                        ToastUtil.showShort("该商品已下架")
                    }

                }
                else -> {
                }
            }


        }

    }

    /**
     * A fun interface, so callers can pass a lambda that receives the row position.
     */
    fun interface OnItemItemClickListener {
        fun onClick(layoutPosition : Int)
    }

}
