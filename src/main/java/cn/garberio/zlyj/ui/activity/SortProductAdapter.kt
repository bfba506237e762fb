/*
 * Binds a nullable list of products into item_sort_product rows. Each row shows a cover image, a
 * name, a horizontal tag list, a price and a payer count, and tapping it opens a product detail
 * screen. Each holder reads the adapter's list by position at bind time rather than keeping its
 * own item.
 */
package cn.garberio.zlyj.ui.activity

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
import cn.garberio.zlyj.pojo.TagesItem
import cn.garberio.zlyj.ui.adapter.TabAdapter
import cn.garberio.zlyj.utils.GlideUtils

class SortProductAdapter (private val productsData: List<ProductsData>? = null) :
    RecyclerView.Adapter<SortProductAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_sort_product, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list shows as zero rows rather than failing.
        return productsData?.size ?: 0
    }

    /**
     * Inner, so each holder reads the adapter's product list directly.
     */
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            productsData?.let {
                val product= it[position]
                GlideUtils.loadImage(
                    itemView.context,
                    product.cover, itemView.findViewById<ImageView>(R.id.iv_sort_content)
                )
                itemView.findViewById<TextView>(R.id.tv_sort_goods_name).text = product?.name
                // A new layout manager and TabAdapter are set on every bind, so a recycled row
                // never keeps the tags of the product it showed before.
                itemView.findViewById<RecyclerView>(R.id.rv_tab).layoutManager =
                    LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                // The tags are copied into a new ArrayList. Tags must be non-null here, because
                // the !! throws otherwise.
                itemView.findViewById<RecyclerView>(R.id.rv_tab).adapter =
                    TabAdapter(ArrayList<TagesItem>(product?.tags!!))
                // A null or empty price clears the price text.
                if (product.priceStr.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = ""
                } else
                    if (product.priceStr.contains("-")) {
                        itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text =
                            product.priceStr.split("-")[0]
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = product.priceStr
                    }
                // payersNumber is formatted through the payment_num string resource, so that
                // resource's placeholder decides how the count appears.
                itemView.findViewById<TextView>(R.id.tv_sort_goods_count).text=String.format(itemView.context.getString(R.string.payment_num),product.payersNumber)
                itemView.setOnClickListener {
                    itemView.context.startActivity(
                        Intent(
                            itemView.context,
                            ProductDetailActivity::class.java
                        ).apply {
                            // The detail screen receives position 0, plus the product's aliasId
                            // and merchantId, as extras.
                            putExtra("position", 0)
                            putExtra("aliasId", product.aliasId)
                            putExtra("merchantId", product.merchantId)
                        })
                }
            }
        }
    }
}
