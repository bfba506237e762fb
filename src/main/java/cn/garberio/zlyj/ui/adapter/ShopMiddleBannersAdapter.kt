/*
 * Shows banner entries as rows in the item_shop_home layout, loads each entry's image, and turns a
 * tap on the buy button into an in-app route. Binding reads shopMiddleList by row index. The tap
 * reads the entry's url, takes a route path from it and navigates with ARouter, and for product
 * links it also passes an alias id. The listener field and its setter mirror the product
 * adapter's.
 */
package cn.garberio.zlyj.ui.adapter

import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.ShopMiddleBannersData

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide

class ShopMiddleBannersAdapter(var shopMiddleList: List<ShopMiddleBannersData>) :
    RecyclerView.Adapter<ShopMiddleBannersAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (shopMiddleList.size > 0) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shop_home, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return shopMiddleList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val itemView = itemView
            val data = shopMiddleList.get(position)
            // Like the image load below, the buy button's bold typeface is read from the app's
            // assets on every bind.
            itemView.findViewById<TextView>(R.id.tv_btn_buy).setTypeface(
                Typeface.createFromAsset(
                    itemView.context.getAssets(),
                    "fonts/AdobeGothicStd-Bold.otf"
                )
            )
            val imgUrl = data.imgUrl
            imgUrl?.let {
                if (imgUrl.isNotEmpty()) {
                    // A comma-separated image url holds several images; only the first is shown
                    if (imgUrl.contains(",")) {
                        // Only the text before the first comma is loaded; for example,
                        // "x.png,y.png" loads "x.png".
                        Glide.with(itemView.context)
                            .load(imgUrl.split(",")[0]).into(itemView.findViewById<ImageView>(R.id.iv_goods_logo))
                    } else {
                        Glide.with(itemView.context)
                            .load(imgUrl).into(itemView.findViewById<ImageView>(R.id.iv_goods_logo))
                    }
                }
            }

            itemView.findViewById<TextView>(R.id.tv_btn_buy).setOnClickListener {
                // A null or empty url does nothing.
                val url = data.url.orEmpty()
                Log.d("url path,", "url path:$url")
                if (url.isNotEmpty()) {
                    // The route path follows ":/"; a product link carries its alias id after "="
                    if (url.contains("productId")) {
                        // contains checks the whole url, so any url with "productId" anywhere
                        // takes this branch. The alias is the text after the first "=", up to any
                        // second "=", so for "scheme:/shop/detail?productId=7" it is "7".
                        val productAliasId = url.split("=")[1]
                        // The path is the text after the first ":/", cut at "?". For
                        // "scheme:/shop/detail?productId=7" this gives "/shop/detail", which
                        // ARouter builds as the route.
                        val path = url.split(":/")[1].split("?")[0]
                        ARouter.getInstance().build(path)
                            .withString("aliasId", productAliasId).navigation()
                    } else {
                        // Without productId, the whole remainder after ":/", including any query,
                        // is used as the route path.
                        val path = url.split(":/")[1]
                        ARouter.getInstance().build(path).navigation()
                    }
                }
            }
        }
    }

    var mOnItemItemClickListener: OnItemItemClickListener? = null

    interface OnItemItemClickListener {
        fun onClick(position: Int, aliasId: String, merchantId: Int)
    }

    fun setOnItemClickListener(mOnItemItemClickListener: OnItemItemClickListener) {
        this.mOnItemItemClickListener = mOnItemItemClickListener
    }
}
