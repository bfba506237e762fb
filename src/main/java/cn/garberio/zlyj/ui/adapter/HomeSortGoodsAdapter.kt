/*
 * Shows products as cards inflated from home_sort_content2, each with a cover, name, lowest price,
 * sold count and a tag strip drawn by TabAdapter. RecyclerView calls onCreateViewHolder to inflate
 * a card and onBindViewHolder to fill it, and the holder's bind reads the shared productList by
 * position. A tap opens ProductDetailActivity. When isNewUser is true, the tap also passes an
 * entrance marker for new users.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.util.Log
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
import cn.garberio.zlyj.utils.GlideUtils

/**
 * isNewUser is read at click time rather than bind time, so changing it affects taps on cards
 * already on screen.
 */
class HomeSortGoodsAdapter(
    var productList: ArrayList<VirtualProductData>,
    var isNewUser: Boolean? = false
) : RecyclerView.Adapter<HomeSortGoodsAdapter.RecyclerViewHolder>() {

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * position must lie in 0 until productList.size; views are looked up again with
         * findViewById on every call.
         */
        fun bind(position: Int) {
            val data = productList[position]
            GlideUtils.loadImage(
                itemView.context,
                data.cover,
                itemView.findViewById<ImageView>(R.id.iv_sort_content)
            )
            val goodsName = itemView.findViewById<TextView>(R.id.tv_sort_goods_name);
            goodsName.text = data.name
            // 价格区间只显示最低价
            if (!data.priceStr.isNullOrEmpty()){
                if (data.priceStr.contains("-")){
                    // For example "8.50-20.00" becomes ["8.50", "20.00"] and the card shows
                    // "8.50".
                    val price = data.priceStr.split("-")
                    itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = price[0]
                }else {
                    itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = data.priceStr
                }
            } else {
                // The price is cleared so a recycled card does not keep the previous product's
                // value.
                itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = ""
            }

            // The payment_num string is used as a format pattern filled with soldNumber.
            itemView.findViewById<TextView>(R.id.tv_sort_goods_count).text = String.format(
                itemView.context.getString(R.string.payment_num),
                data.soldNumber)
            Log.d("HomeSortGoodsAdapter","rv_tab layoutManager1")
            // A new one-row horizontal layout manager replaces the old one each time the card is
            // bound.
            itemView.findViewById<RecyclerView>(R.id.rv_tab).layoutManager =
                StaggeredGridLayoutManager(
                    1,
                    StaggeredGridLayoutManager.HORIZONTAL)
            Log.d("HomeSortGoodsAdapter","rv_tab layoutManager2")
            if(!data.tages.isNullOrEmpty()){
                itemView.findViewById<RecyclerView>(R.id.rv_tab).visibility =
                    View.VISIBLE
            }else{
                // INVISIBLE keeps the strip's space, so cards with and without tags stay the same
                // size.
                itemView.findViewById<RecyclerView>(R.id.rv_tab).visibility =
                    View.INVISIBLE
            }

            // orEmpty maps a null tag list to an empty one before it is copied into TabAdapter's
            // own list.
            itemView.findViewById<RecyclerView>(R.id.rv_tab).adapter =
                TabAdapter(ArrayList(data.tages.orEmpty()))
            itemView.setOnClickListener {
                val  intent = Intent(itemView.context, ProductDetailActivity::class.java)
                intent.putExtra("aliasId",data.alias)
                intent.putExtra("merchantId",data.merchantId)
                // The !! assertion requires isNewUser to be non-null when a card is tapped; the
                // entrance extra is added only when it is true.
                if (isNewUser!!) {
                    intent.putExtra(
                        "entrance",
                        "new_user_vip"
                    )
                }
                itemView.context.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_sort_content2, parent, false)
        return RecyclerViewHolder(v)
    }


    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return productList.size
    }

}
