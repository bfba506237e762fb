/*
 * Fills grid cells with products: cover, name, a price that shows only the lower bound of a range,
 * a sold count and a horizontal list of tags. Tapping a cell opens ProductDetailActivity with the
 * product's alias and merchant id.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import com.bumptech.glide.Glide
import timber.log.Timber

/**
 * 地理标识商品适配器
 */
class GeographyGoodsAdapter(var productList: List<VirtualProductData>) : RecyclerView.Adapter<GeographyGoodsAdapter.RecyclerViewHolder>() {
     override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.home_sort_content, parent, false)
        return RecyclerViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val product = productList[position]
            Glide.with(itemView.context)
                    .load(product.cover)
                    .into(itemView.findViewById<ImageView>(R.id.iv_sort_content))
            itemView.findViewById<TextView>(R.id.tv_sort_goods_name).text = product.name

            // The price is cleared first so a recycled cell shows nothing when priceStr is null or
            // empty.
            itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = ""
            product.priceStr?.let {
                if (!it.isNullOrEmpty()) {
                    // For a range such as "12.00-30.00", only the part before the first dash,
                    // "12.00", is shown.
                    if (it.contains("-")) {
                        val priceString = it.split("-")
                        itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = priceString[0]
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = product.priceStr
                    }
                }
            }

            // The payment_num string is used as a format pattern and filled with soldNumber.
            itemView.findViewById<TextView>(R.id.tv_sort_goods_count).text = itemView.context.getString(R.string.payment_num).format(product.soldNumber)

            Timber.d("rv_tab layoutManager1")
            // A new single-row horizontal layout manager is attached on every bind.
            itemView.findViewById<RecyclerView>(R.id.rv_tab).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            Timber.d("rv_tab layoutManager2")

            if (!product.tages.isNullOrEmpty()) {
                itemView.findViewById<RecyclerView>(R.id.rv_tab).visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the tag row's space, so cells with and without
                // tags keep the same layout.
                itemView.findViewById<RecyclerView>(R.id.rv_tab).visibility = View.INVISIBLE
            }
            // The tag adapter is set even when there are no tags: a null list becomes an empty
            // ArrayList copy.
            itemView.findViewById<RecyclerView>(R.id.rv_tab).adapter = TabAdapter(ArrayList(product.tages.orEmpty()))

            itemView.setOnClickListener {
                val intent = Intent(itemView.context, ProductDetailActivity::class.java).apply {
                    // The product's alias is sent under the aliasId key that the detail screen
                    // reads.
                    putExtra("aliasId", product.alias)
                    putExtra("merchantId", product.merchantId)
                }
                itemView.context.startActivity(intent)
            }

        }
    }


}
