/*
 * Lists the merchant orders of one order-detail screen, one row per merchant, each showing the
 * merchant name above a nested list of that merchant's products. onCreateViewHolder inflates the
 * shop row, and onBindViewHolder passes only the position on to the holder, which reads orderList
 * itself. The adapter-level orderStatus, payId and orderId go unchanged into every nested
 * OrderDetailProductAdapter, so all rows share them. Tapping a row's shop header opens
 * ShopActivity for that row's merchant.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.OrdersDetailOrders
import cn.garberio.zlyj.ui.activity.ShopActivity
import kotlinx.android.synthetic.main.item_order_detail_shop.view.*
import java.io.Serializable

class OrderDetailAdapter(
    var orderStatus: Int,
    var orderList: List<OrdersDetailOrders>,
    var payId: String,
    var orderId: String
) :
    RecyclerView.Adapter<OrderDetailAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_detail_shop, parent, false)
        return RecyclerViewHolder(itemView)
    }

    override fun getItemCount(): Int = orderList.size


    /**
     * Declared inner so bind can read the adapter's orderList, orderStatus, payId and orderId
     * directly.
     */
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            itemView.apply {
                val orders = orderList[position]
                tv_shop_name.text = orders.merchantName
                // The listener captures this row's orders, so a tap opens the merchant that was
                // bound at the time.
                rl_shop.setOnClickListener {
                    val intent = Intent(itemView.context, ShopActivity::class.java).apply {
                        putExtra("position", 0)
                        putExtra("pagePosition", 0)
                        // The cast picks the Serializable overload of putExtra, so a null
                        // merchantId is stored as a null extra instead of failing.
                        putExtra("merchantId", orders.merchantId as Serializable?)
                    }
                    itemView.context.startActivity(intent)
                }

                // One span in vertical orientation lays the products out as a single column.
                rv_product.layoutManager = StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)

                // A fresh product adapter is built on every bind. A null orderItems throws here,
                // and orderList[position] is the same element as orders.
                rv_product.adapter = OrderDetailProductAdapter(
                    orderStatus,
                    orders.orderItems!!,
                    orderList[position],
                    payId,
                    orderId
                )
            }
        }
    }
}
