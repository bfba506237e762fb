/*
 * Feeds the horizontal merchant strip inside each platform coupon row, one cell per
 * CanUseMerchantItem showing its logo and name. CenterPlatformCouponAdapter only creates it for a
 * non-empty list, so there is no placeholder case and getItemCount is just the list size.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CanUseMerchantItem

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

class CenterPlatformCouponGoodsAdapter( var merchantList: List<CanUseMerchantItem>) :
    RecyclerView.Adapter<CenterPlatformCouponGoodsAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_coupon_goods_platform, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return merchantList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val data = merchantList[position]
            // The app icon is shown while the logo loads; loading into the same view on rebind
            // makes Glide cancel the request from that view's previous row.
            Glide.with(itemView.context).load(data.logoUrl)
                .placeholder(R.mipmap.ic_app_icon).into(itemView.findViewById<RoundedImageView>(R.id.iv_shop))
            itemView.findViewById<TextView>(R.id.tv_shop_name).text = data.name
        }

    }

}
