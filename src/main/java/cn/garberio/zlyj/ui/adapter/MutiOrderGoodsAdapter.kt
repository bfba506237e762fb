/*
 * Lists the products of one order, showing each product's cover image, name, SKU attributes, unit
 * price and quantity. Tapping any row opens OrderDetailActivity for the whole order, using
 * orderList at index pos together with the given status. pos must therefore be a valid index into
 * orderList at the time of the tap.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.OrderItemsItem
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.activity.OrderDetailActivity

import com.bumptech.glide.Glide

class MutiOrderGoodsAdapter(var productList: List<OrderItemsItem>,var status:Int,var orderList:List<OrderListData>,var pos:Int) : RecyclerView.Adapter<MutiOrderGoodsAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_muti_order_goods, parent, false)
        return RecyclerViewHolder(itemView)
    }

    override fun getItemCount(): Int {
       return productList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int){
            itemView.apply {
                val item = productList[position]
                Glide.with(context).load(item.productCover).into(findViewById<ImageView>(R.id.iv_goods_logo))
                findViewById<TextView>(R.id.tv_goods_name).text = item.productName
                findViewById<TextView>(R.id.tv_goods_value).text = item.skuAttrsName
                // perPayPrice is shown unformatted after the currency sign. A price of 12.5
                // appears as "￥12.5".
                findViewById<TextView>(R.id.tv_goods_price).text = "￥${item.perPayPrice}"
                // A quantity of 2 appears as "*2".
                findViewById<TextView>(R.id.tv_goods_num).text = "*${item.quantity}"


                // The listener reads orderList[pos] when the row is tapped, not when it is bound,
                // and passes no data about the tapped product itself.
                setOnClickListener {
                    val intent = Intent(context,OrderDetailActivity::class.java).apply {
                        putExtra("orderStatus",status)
                        putExtra("orderId",orderList[pos].orderId)
                        putExtra("payId",orderList[pos].payId)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

}
