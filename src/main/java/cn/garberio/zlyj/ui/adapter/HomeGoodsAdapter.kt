/*
 * Shows product cards for a home page list, each with a cover image, name, a horizontal row of
 * tags, a starting price and a payers count, and opens ProductDetailActivity when a card is
 * tapped. The type argument picks one of two card layouts for the whole adapter. pagePosition is a
 * single value shared by all cards and is forwarded in the detail intent.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.ProductsData
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import cn.garberio.zlyj.utils.GlideUtils

class HomeGoodsAdapter(var pagePosition: Int,  var productList: List<ProductsData>, val type: Int = 0) :
    RecyclerView.Adapter<HomeGoodsAdapter.RecyclerViewHolder>() {


    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (productList.size > 0) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // type 1 inflates home_sort_content2 and any other value inflates home_sort_content; both
        // layouts must hold every view id that bind looks up.
        val holder = if (type != 1) {
            val holder = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_sort_content, parent, false)
            RecyclerViewHolder(holder)
        } else {
            val holder = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_sort_content2, parent, false)
            RecyclerViewHolder(holder)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val data = productList[position]
            GlideUtils.loadImage(
                itemView.context,
                data.cover,
                itemView.findViewById<ImageView>(R.id.iv_sort_content)
            )
            itemView.findViewById<TextView>(R.id.tv_sort_goods_name).text = data.name
            // The nested tag list gets a fresh layout manager and TabAdapter on each bind, built
            // from a copy of tags. tags must not be null, since !! throws on null.
            itemView.findViewById<RecyclerView>(R.id.rv_tab).layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            itemView.findViewById<RecyclerView>(R.id.rv_tab).adapter =
                TabAdapter(ArrayList(data.tags!!))

            val price = data.priceStr
            if (!price.isNullOrEmpty()) {
                // For a range such as "12.00-30.00" only the lower bound "12.00" is shown. A null
                // or empty priceStr clears the text.
                if (price.contains("-")) {
                    val splitPrice = price.split("-")
                    itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = splitPrice[0]
                } else {
                    itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = price
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = ""
            }
            // payment_num is formatted with payersNumber as its single argument.
            itemView.findViewById<TextView>(R.id.tv_sort_goods_count).text =
                String.format(itemView.context.getString(R.string.payment_num), data.payersNumber)

            // The listener is replaced on every bind, so a recycled card opens the product it now
            // shows rather than an earlier one.
            this.itemView.setOnClickListener {
                val intent = Intent(itemView.context, ProductDetailActivity::class.java)
                // "position" carries pagePosition, the value given to the adapter, not the row's
                // own position; aliasId and merchantId come from the bound product.
                intent.putExtra("position", pagePosition)
                intent.putExtra("aliasId", data.aliasId)
                intent.putExtra("merchantId", data.merchantId)
                itemView.context.startActivity(intent)
            }
        }
    }
}
