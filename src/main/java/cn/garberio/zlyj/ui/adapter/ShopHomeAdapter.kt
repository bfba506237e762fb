/*
 * Shows a list of products as rows with a cover image and a buy button, and hands buy taps to a
 * listener set from outside. onCreateViewHolder inflates item_shop_home, and onBindViewHolder
 * passes the row index to the holder's bind, which reads productList at that index and fills the
 * row. setOnItemClickListener must be called before any buy button is tapped, because the tap
 * handler calls the listener without a null check.
 */
package cn.garberio.zlyj.ui.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.ProductsData

import com.bumptech.glide.Glide

/**
 * pos is one value for the whole adapter, and it is reported with every click whatever row was
 * tapped.
 */
class ShopHomeAdapter(var productList: List<ProductsData>, var pos: Int) :
    RecyclerView.Adapter<ShopHomeAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (productList.size > 0) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shop_home, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val itemView = itemView
            val data = productList.get(position)
            // The buy button's typeface is loaded again from the app's assets on each bind.
            itemView.findViewById<TextView>(R.id.tv_btn_buy).setTypeface(
                Typeface.createFromAsset(
                    itemView.context.getAssets(),
                    "fonts/AdobeGothicStd-Bold.otf"
                )
            )
            val cover = data.cover
            // A null or empty cover loads nothing, so the image view keeps whatever it last
            // showed.
            cover?.let {
                if (cover.isNotEmpty()) {
                    // A comma-separated cover holds several images; only the first is shown
                    if (cover.contains(",")) {
                        // For example, "a.jpg,b.jpg" splits into "a.jpg" and "b.jpg", and only
                        // "a.jpg" is loaded.
                        Glide.with(itemView.context)
                            .load(cover.split(",")[0]).into(itemView.findViewById<ImageView>(R.id.iv_goods_logo))
                    } else {
                        Glide.with(itemView.context)
                            .load(cover).into(itemView.findViewById<ImageView>(R.id.iv_goods_logo))
                    }
                }
            }

            itemView.findViewById<TextView>(R.id.tv_btn_buy).setOnClickListener {
                // The tap forwards pos, not the row position, together with the row's aliasId and
                // merchantId, and both of those must be non-null.
                mOnItemItemClickListener!!.onClick(pos, data.aliasId!!, data.merchantId!!)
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
