/*
 * Shows one row per shop in the cart, each holding a nested single-column list of that shop's
 * products, and keeps the shop checkbox and the per-product isSelect flags in step. The row at a
 * given position takes its title from shopTitleList and its data from cartList, so the two lists
 * must line up by index. Shop clicks and product clicks both write straight into the CartData
 * objects and refresh the nested CartContentAdapter. They then report to the optional
 * OnItemClickListener with the shop index and either a product index or a negative code.
 */
package cn.garberio.zlyj.ui.adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CartData
import cn.garberio.zlyj.pojo.CartProducts
import cn.garberio.zlyj.ui.activity.ShopActivity
import cn.garberio.zlyj.ui.presenter.CartPresenter
import kotlinx.android.synthetic.main.item_cart_title.view.*

class CartTitleAdapter(
    var shopTitleList: List<String>,
    var cartList: MutableList<CartData>,
    var mPresenter: CartPresenter,
) :
    RecyclerView.Adapter<CartTitleAdapter.RecyclerViewHolder>() {
    lateinit var dialog: Dialog

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent!!.context).inflate(
                R.layout.item_cart_title,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        // The row count comes from shopTitleList alone, so cartList needs at least as many entries
        // or bind throws on cartList[position].
        return shopTitleList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("ClickableViewAccessibility")
        fun bind(position: Int) {
            val title: String = shopTitleList[position]
            // A CartData with null products fails here. Flag changes made below through
            // cartList[position].products act on this same list object, which is the one handed to
            // the nested adapter.
            val content: MutableList<CartProducts> = cartList[position].products!!
            val adapter = CartContentAdapter(content, mPresenter!!)
            itemView.run {
                run {
                    rv_cart_content.layoutManager =
                        StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                    rv_cart_content.adapter = adapter
                    tv_shop_name.text = title
                    tv_shop_name.setOnClickListener {
                        val intent = Intent(context, ShopActivity::class.java)
                        intent.putExtra("position", 0)
                        // merchantId is read when the click happens, so it reflects cartList as it
                        // is then, not as it was at bind.
                        intent.putExtra("merchantId", cartList[position].merchantId)
                        intent.putExtra("pagePosition", 3)
                        context.startActivity(intent)
                    }
                    // Every bind makes each product's isSelect, and shopSelect, follow the stored
                    // isSelectAll, so the shop flag decides what the products show. A shop whose
                    // products were picked one by one (shopSelect) keeps that partial choice.
                    val isAll = cartList[position].isSelectAll
                    if (isAll) {
                        cb_shop.isChecked = true
                        for (i in cartList[position].products!!.indices) {
                            cartList[position].products!![i].isSelect = true
                            cartList[position].shopSelect = true
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        cb_shop.isChecked = false
                        // All product flags are cleared only when no product was picked singly
                        // (shopSelect false). Otherwise the partial choice survives. With an empty
                        // product list neither loop body runs, so shopSelect stays as stored.
                        if (!cartList[position].shopSelect) for (i in cartList[position].products!!.indices) {
                            cartList[position].products!![i].isSelect = false
                            cartList[position].shopSelect = false
                        }
                        adapter.notifyDataSetChanged()
                    }
                    // Shared across clicks: -1 when the whole shop got selected, -2 when it got cleared
                    var positionItem = 0
                    rl_shop.setOnClickListener {
                        // The checkbox is toggled by hand because the click lands on the
                        // surrounding rl_shop layout. Its new state becomes isSelectAll and then
                        // sets every product flag.
                        cb_shop.isChecked = !cb_shop.isChecked
                        cartList[position].isSelectAll = cb_shop.isChecked
                        if (cb_shop.isChecked) {
                            for (i in cartList[position].products!!.indices) {
                                cartList[position].products!![i].isSelect = true
                                cartList[position].shopSelect = true
                            }
                            adapter.notifyDataSetChanged()
                            positionItem = -1
                        } else {
                            for (i in cartList[position].products!!.indices) {
                                cartList[position].products!![i].isSelect = false
                                cartList[position].shopSelect = false
                            }
                            adapter.notifyDataSetChanged()
                            positionItem = -2
                        }
                        // A listener can tell a whole-shop toggle (-1 or -2) from a product click,
                        // whose second argument is a product index of 0 or more.
                        mOnItemClickListener?.onClick(position, positionItem)
                    }
                    adapter.setOnItemClickListener{
                        positionItem ->
                        cb_shop.isChecked = false
                        // This lambda's positionItem is the clicked product's index in the nested
                        // list and shadows the outer variable. The product's flag is flipped.
                        cartList[position].products!![positionItem].isSelect = !cartList[position].products!![positionItem].isSelect
                        var count = 0
                        cartList[position].products!!.forEachIndexed{index,items ->
                            if (cartList[position].products!![index].isSelect) {
                                count++
                            }
                        }
                        // Example: with 3 products and 2 already selected, selecting the third
                        // gives count 3 == size 3, so isSelectAll turns true and the shop box is
                        // ticked. Unselecting any one product makes it false again.
                        cartList[position].isSelectAll = count == cartList[position].products!!.size

                        cb_shop.isChecked = cartList[position].isSelectAll
                        // Any product click sets shopSelect, so the next bind keeps these
                        // individual flags instead of clearing them.
                        cartList[position].shopSelect = true
                        adapter.notifyDataSetChanged()
                        mOnItemClickListener?.onClick(position, positionItem)
                    }
                }
            }
        }
    }

    // Both click paths call it with ?., so nothing is reported while it is unset.
    var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * item点击事件回调
     */
    interface OnItemClickListener {
        fun onClick(position: Int, positionItem:Int)
    }
}
