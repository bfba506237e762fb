/*
 * Shows products as cards inflated from home_sort2_content, each with a cover image, name, lowest
 * price, sold count and a horizontal strip of tags drawn by TabAdapter. RecyclerView calls
 * onCreateViewHolder to inflate a card and onBindViewHolder to fill it. Filling is done by the
 * holder's bind, which reads the shared productList by position. Tapping a card opens
 * ProductDetailActivity for that product.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import cn.garberio.zlyj.utils.GlideUtils
import com.makeramen.roundedimageview.RoundedImageView

/**
 * productList is read on every bind and sized by getItemCount, so any change to it needs a
 * RecyclerView notify call to keep rows in step.
 */
class HomeSortGoods2Adapter(
    var productList: ArrayList<VirtualProductData>
) : RecyclerView.Adapter<HomeSortGoods2Adapter.RecyclerViewHolder>() {

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * position must lie in 0 until productList.size; every view is looked up again with
         * findViewById on each call.
         */
        fun bind(position: Int) {
            val data = productList[position]
            GlideUtils.loadImage(
                itemView.context,
                data.cover,
                itemView.findViewById<RoundedImageView>(R.id.iv_sort_content)
            )
            itemView.findViewById<TextView>(R.id.tv_sort_goods_name).text = data.name
            // 价格区间只显示最低价
            if (!data.priceStr.isNullOrEmpty()){
                if (data.priceStr.contains("-")){
                    // For example "12.00-30.00" splits into ["12.00", "30.00"], so the card shows
                    // "12.00".
                    val price = data.priceStr.split("-")
                    itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = price[0]
                }else {
                    itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = data.priceStr
                }
            } else {
                // Clearing the text matters because a recycled card would otherwise keep the
                // previous product's price.
                itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = ""
            }
            itemView.findViewById<TextView>(R.id.tv_sort_goods_count).text = String.format(
                itemView.context.getString(R.string.payment_num),
                data.soldNumber)
            Log.d("HomeSortGoodsAdapter","rv_tab layoutManager1")
            // A fresh single-row horizontal layout manager is set on every bind, including rebinds
            // of recycled cards.
            itemView.findViewById<RecyclerView>(R.id.rv_tab).layoutManager =
                StaggeredGridLayoutManager(
                    1,
                    StaggeredGridLayoutManager.HORIZONTAL)
            Log.d("HomeSortGoodsAdapter","rv_tab layoutManager2")
            if(!data.tages.isNullOrEmpty()){
                itemView.findViewById<RecyclerView>(R.id.rv_tab).visibility =
                    View.VISIBLE
            }else{
                // INVISIBLE rather than GONE keeps the strip's layout space, so cards without tags
                // keep the same size as cards with tags.
                itemView.findViewById<RecyclerView>(R.id.rv_tab).visibility =
                    View.INVISIBLE
            }

            // orEmpty turns a null tag list into an empty one, and the copy gives TabAdapter its
            // own list.
            itemView.findViewById<RecyclerView>(R.id.rv_tab).adapter =
                TabAdapter(ArrayList(data.tages.orEmpty()))
            // The listener captures this bind's data, so rebinding the card replaces it with the
            // new product's alias and merchant id.
            itemView.setOnClickListener {
                val  intent = Intent(itemView.context, ProductDetailActivity::class.java)
                intent.putExtra("aliasId",data.alias)
                intent.putExtra("merchantId",data.merchantId)
                itemView.context.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_sort2_content, parent, false)
        return RecyclerViewHolder(v)
    }


    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return productList.size
    }

}
