/*
 * Shows special-sale products, each row with a cover image loaded by Glide, a name, a current
 * price and a second price text. Tapping a row opens ProductDetailActivity for that product. The
 * intent also carries the adapter's mStartTime and mEndTime, so the detail screen receives the
 * same time window for every product. The two times are vars, and their values are read when the
 * tap happens, not when the row is bound.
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
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import cn.garberio.zlyj.utils.MySpannableString

import com.bumptech.glide.Glide

/**
 * Both times are nullable and default to 0L. Because their type is Long?, putExtra resolves to its
 * Serializable overload, not the primitive long one, and a null is stored as-is.
 */
class SpecialSellingAdapter(
    var productList: ArrayList<VirtualProductData>,
    var mStartTime: Long? = 0L,
    var mEndTime: Long? = 0L
) :
    RecyclerView.Adapter<SpecialSellingAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pecial_selling, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount() = productList.size

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            itemView.apply {

                val item = productList[position]

                Glide.with(context)
                    .load(item.cover)
                    .into(findViewById<ImageView>(R.id.iv_goods_pic))

                findViewById<TextView>(R.id.tv_sort_goods_name).text = item.name

                // A null or empty priceStr leaves the price blank. A range keeps only its lower
                // bound: "12.50-30" is shown as "￥12.50".
                findViewById<TextView>(R.id.tv_goods_cur_price).text = ""
                // The text is blanked just above because row views are recycled. Without that, a
                // product with no priceStr would keep the price of the product the view last
                // showed.
                item.priceStr?.let {
                    if (it.isNotEmpty()) {
                        // split("-")[0] keeps the text before the first dash. With "12.50-30-40"
                        // it still yields "12.50", while "-30" yields an empty string and shows
                        // only "￥".
                        if (it.contains("-")) {
                            findViewById<TextView>(R.id.tv_goods_cur_price).text =
                                MySpannableString(
                                    context,
                                    "￥${it.split("-")[0]}"
                                ).first("￥").scaleSize(.75f)
                        } else {
                            findViewById<TextView>(R.id.tv_goods_cur_price).text =
                                MySpannableString(
                                    context,
                                    "￥$it"
                                ).first("￥").scaleSize(.75f)
                        }
                    }
                }

                // showPriceStr is shown exactly as given, whether it is a range or a single price.
                // A null or empty value leaves it blank.
                findViewById<TextView>(R.id.tv_goods_cost_price).text = ""
                // The text is blanked just above for the same recycling reason as the current
                // price.
                item.showPriceStr?.let {
                    if (it.isNotEmpty()) {
                        if (it.contains("-")) {
                            findViewById<TextView>(R.id.tv_goods_cost_price).text = it
                        } else {
                            findViewById<TextView>(R.id.tv_goods_cost_price).text = it
                        }
                    }
                }

                // The listener is set again on each bind, so the captured item always matches the
                // row shown. The product is identified to the detail screen by its alias and
                // merchantId together, with "hot_spring" as the entrance value.
                setOnClickListener {

                    context.startActivity(
                        Intent(
                            context,
                            ProductDetailActivity::class.java
                        ).apply {
                            putExtra("aliasId", item.alias)
                            putExtra("merchantId", item.merchantId)
                            putExtra("entrance", "hot_spring")
                            putExtra("hot_spring_start_date", mStartTime)
                            putExtra("hot_spring_end_date", mEndTime)
                        }
                    )
                }
            }
        }
    }

}
