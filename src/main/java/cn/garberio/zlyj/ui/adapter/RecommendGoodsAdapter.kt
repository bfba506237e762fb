/*
 * Binds product cards, each showing a cover loaded with Glide, a name, a horizontal tag strip, a
 * price and a payer count. Tapping a card opens ProductDetailActivity. The intent carries the
 * adapter's pagePosition, which is the same for every card, together with that card's aliasId and
 * merchantId.
 */
package cn.garberio.zlyj.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.ProductsData
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import com.bumptech.glide.Glide
import java.io.Serializable

class RecommendGoodsAdapter(var pagePosition: Int, var productsRecommendList: List<ProductsData>) : RecyclerView.Adapter<RecommendGoodsAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.home_sort_content, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return productsRecommendList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n", "StringFormatMatches")
        fun bind(position: Int) {
            val data = productsRecommendList[position]
            Glide.with(itemView.context).load(data.cover).into(itemView.findViewById<ImageView>(R.id.iv_sort_content))
            itemView.findViewById<TextView>(R.id.tv_sort_goods_name).text = data.name
            // Tags are shown as a single horizontal row inside the card.
            itemView.findViewById<RecyclerView>(R.id.rv_tab).layoutManager = StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)
            // tags must be non-null here, or `!!` throws; the tags are copied into a new ArrayList
            // for TabAdapter.
            itemView.findViewById<RecyclerView>(R.id.rv_tab).adapter = TabAdapter(ArrayList(data.tags!!))
            if (!data.showPriceStr.isNullOrEmpty()) {
                // Show only the lower bound of a price range
                if (data.showPriceStr.contains("-")) {
                    itemView.findViewById<TextView>(R.id.tv_sort_goods_price).apply {
                        // Keeps the text before the first hyphen, so "10-20" shows as "10".
                        text = data.showPriceStr.split("-")[0]
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = data.showPriceStr
                }
            } else {
                // Cleared explicitly so a recycled card does not keep the previous product's
                // price.
                itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = ""
            }
            // The payment_num resource is used as a format pattern, and payersNumber fills its
            // placeholder.
            itemView.findViewById<TextView>(R.id.tv_sort_goods_count).text = itemView.context.getString(R.string.payment_num).format(data.payersNumber)
            itemView.setOnClickListener {
                val intent = Intent(itemView.context, ProductDetailActivity::class.java)
                // Carries the page index given to the adapter, not this card's position in the
                // list.
                intent.putExtra("position", pagePosition)
                intent.putExtra("aliasId", data.aliasId)
                // The cast selects the putExtra overload that takes a Serializable, which also
                // accepts a null merchantId.
                intent.putExtra("merchantId", data.merchantId as Serializable?)
                itemView.context.startActivity(intent)
            }

        }

    }
}
