/*
 * Lists a shop's products on a product detail page, one row per entry in products. Each row loads
 * the cover with Glide and shows the product's name and starting price. Tapping a row opens
 * ProductDetailActivity for that product's aliasId and merchantId. The constructor value pos is
 * passed along unchanged as the "position" extra.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.ProductsData
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import com.bumptech.glide.Glide
import java.io.Serializable

/**
 * 商品详情页店铺商品适配器
 */
class ProductDetailShopAdapter(var products: List<ProductsData>, var pos: Int): RecyclerView.Adapter<ProductDetailShopAdapter.RecyclerViewHolder>(){

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_detail_shop_product,parent,false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    inner class RecyclerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val product = products[position]
            // When cover is null, nothing is loaded, so a reused image view keeps the previous
            // row's picture.
            product.cover?.let { Glide.with(itemView.context).load(it).into(itemView.findViewById<ImageView>(R.id.iv_shop_product_logo)) }
            itemView.findViewById<TextView>(R.id.tv_shop_product_name).text = product.name
            product.priceStr?.let { priceStr ->
                if(priceStr.isNotEmpty()){
                    // A price range shows only its lower bound: "9.9-19.9" becomes "￥9.9". A null
                    // or empty priceStr leaves the price text unchanged.
                    if(priceStr.contains("-")){
                        itemView.findViewById<TextView>(R.id.tv_shop_product_price).text = "￥${priceStr.split("-")[0]}"
                    }else{
                        itemView.findViewById<TextView>(R.id.tv_shop_product_price).text = "￥$priceStr"
                    }
                }
            }

            itemView.setOnClickListener{
                val intent = Intent(itemView.context, ProductDetailActivity::class.java)
                // Every row sends the same adapter-level pos, not its own row position.
                intent.putExtra("position", pos)
                intent.putExtra("aliasId", product.aliasId)
                // The cast makes the call use the Serializable overload of putExtra.
                intent.putExtra("merchantId", product.merchantId as Serializable?)
                itemView.context.startActivity(intent)
            }
        }

    }
}
