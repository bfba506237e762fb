/*
 * Binds a list of VirtualProductData items to rows inflated from home_sort_content. Each row shows
 * a Glide-loaded cover, the name, a price, a sold count and a horizontal strip of tags backed by a
 * TabAdapter. productList is read by index at bind time, so after it is reassigned the owner must
 * call a notify method. Tapping a row opens ProductDetailActivity with the item's alias, its
 * merchant id and an entrance marker.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.home_sort_content.view.*
import timber.log.Timber

class ZoneOfMemberGoodsAdapter(var productList: List<VirtualProductData>) :
    RecyclerView.Adapter<ZoneOfMemberGoodsAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: ZoneOfMemberGoodsAdapter.RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ZoneOfMemberGoodsAdapter.RecyclerViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.home_sort_content, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount() = productList.size

    /**
     * Declared inner so that bind can read the adapter's productList by position.
     */
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val data = productList[position]


            Glide.with(itemView.context).load(data.cover).into(itemView.iv_sort_content)
            itemView.tv_sort_goods_name.text = data.name
            // Holders are recycled, so the price is cleared first; otherwise an item with a null
            // or empty priceStr would keep the previous item's price.
            itemView.tv_sort_goods_price.text = ""
            data.priceStr?.let {
                if (!it.isNullOrEmpty())
                    // a price range shows only its lower bound
                    if (it.contains("-"))
                        // For example, "12.50-30.00" shows "12.50", while a string without a dash
                        // goes to the else branch and is shown whole.
                        itemView.tv_sort_goods_price.text = it.split("-")[0]
                else itemView.tv_sort_goods_price.text = it
            }

            itemView.tv_sort_goods_count.text =
                String.format(itemView.context.getString(R.string.payment_num), data.soldNumber)
            Timber.d("rv_tab layoutManager1")
            // A new one-row horizontal staggered grid is set on every bind, so the tags lay out in
            // a single scrolling line.
            itemView.rv_tab.layoutManager =
                StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL)
            Timber.d("rv_tab layoutManager2")
            // INVISIBLE rather than GONE keeps the strip's space in the layout when there are no
            // tags.
            if (!data.tages.isNullOrEmpty()) {
                itemView.rv_tab.visibility = View.VISIBLE
            } else itemView.rv_tab.visibility = View.INVISIBLE
            // Null tags become an empty ArrayList, so TabAdapter always gets a non-null list.
            itemView.rv_tab.adapter = TabAdapter((data.tages ?: emptyList()).toCollection(ArrayList()))

            // The listener captures this bind's data, so a recycled row opens the item it
            // currently shows.
            itemView.setOnClickListener {
                val intent = Intent(itemView.context, ProductDetailActivity::class.java)
                intent.putExtra("aliasId", data.alias)
                intent.putExtra("merchantId", data.merchantId)
                intent.putExtra("entrance", "zone_of_member")
                itemView.context.startActivity(intent)
            }
        }

    }

}
