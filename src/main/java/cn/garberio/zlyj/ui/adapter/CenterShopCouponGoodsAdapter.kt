/*
 * Feeds the horizontal product strip inside each shop coupon row, one cell per ProductsData
 * showing its cover image and price. CenterShopCouponAdapter only creates it for a non-empty list,
 * and getItemCount is the plain list size, so onBindViewHolder only receives positions inside the
 * list.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.ProductsData

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

class CenterShopCouponGoodsAdapter( var productList: List<ProductsData>) :
    RecyclerView.Adapter<CenterShopCouponGoodsAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (productList.size > 0) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_coupon_goods_shop, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val data = productList[position]
            // No placeholder is set, so the image view stays empty until the cover loads; Glide
            // cancels the older request when a recycled view is loaded again.
            Glide.with(itemView.context).load(data.cover)
                .into(itemView.findViewById<RoundedImageView>(R.id.iv_coupon_goods))
            // The price is the ￥ sign followed by showPriceStr exactly as given, with no
            // formatting applied here.
            itemView.findViewById<TextView>(R.id.tv_coupon_goods).text = "￥" + data.showPriceStr
        }

    }

}
