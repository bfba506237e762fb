/*
 * Renders group-buy product cards with a first image, a discounted price, a struck-through
 * original price and a title. Tapping a card opens GroupProductDetailActivity with a Bundle
 * holding the product alias, the group product id, the minimum discount price and a fixed status
 * of 0.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.GroupListData
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity

import com.bumptech.glide.Glide

class ShopGroupAdapter(var groupList : List<GroupListData>) : RecyclerView.Adapter<ShopGroupAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (groupList.size > 0) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_shop_group, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return groupList.size
    }

    inner class RecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(position: Int) {
            itemView.apply {
                val data = groupList[position]
                val productImgUrl = data.productImgUrl
                if (!productImgUrl.isNullOrEmpty()) {
                    // For a comma-separated value only the first entry is loaded, so "a.jpg,b.jpg"
                    // loads "a.jpg". A null or empty value loads nothing, and a recycled view
                    // keeps its earlier image.
                    if (productImgUrl.contains(",")) {
                        Glide.with(context).load(productImgUrl.split(",")[0])
                            .into(findViewById<ImageView>(R.id.iv_goods))
                    } else {
                        Glide.with(context).load(productImgUrl).into(findViewById<ImageView>(R.id.iv_goods))
                    }
                }
                // Prices are ranges split on a hyphen, and only the lower bound is shown:
                // "12.5-30" displays as "￥12.5", while a string with no hyphen shows whole. Both
                // price fields are force-unwrapped.
                findViewById<TextView>(R.id.tv_discount_price).text = "￥" + data.priceStr!!.split("-")[0]
                findViewById<TextView>(R.id.tv_goods_price).text = "￥" + data.showPriceStr!!.split("-")[0]
                // Assigning paintFlags replaces the TextView's existing flags instead of adding
                // strike-through to them.
                findViewById<TextView>(R.id.tv_goods_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                findViewById<TextView>(R.id.tv_goods_name).text = data.groupTitle
                setOnClickListener {
                    Intent(context, GroupProductDetailActivity::class.java).run intent@{
                        Bundle().run {
                            putString("productAliasId", data.productAliasId)
                            // id and discountMinPrice are force-unwrapped inside the listener, so
                            // a null value throws when the card is tapped, not when it is bound.
                            putInt("groupProductId", data.id!!)
                            putDouble("minPrice", data.discountMinPrice!!)
                            putInt("status", 0)
                            this@intent.putExtras(this)
                            context.startActivity(this@intent)
                        }
                    }
                }
            }
        }
    }
}
