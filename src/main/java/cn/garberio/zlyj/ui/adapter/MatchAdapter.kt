/*
 * Binds each package of a list into a RecyclerView row that shows one to four product pictures,
 * the package name and the most a buyer can save, and opens ComboDetailActivity when the row is
 * tapped. onCreateViewHolder inflates the row, and onBindViewHolder calls the holder's bind and
 * then rebuilds positionMap from package id to list index. bind picks one of four picture groups
 * by product count, loads the first comma-separated URL of each product with Glide, and sums the
 * largest sku discount of each product. The tap listener serializes the whole list and positionMap
 * to JSON and passes them, with the bound position and merchantId, in the Intent.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.PackageData
import cn.garberio.zlyj.ui.activity.ComboDetailActivity
import cn.garberio.zlyj.utils.JsonUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 此类描述的是:  搭配详情主界面展示的Recycled
 */
class MatchAdapter(
    var packageList: MutableList<PackageData>,
    var merchantId: Int
) : RecyclerView.Adapter<MatchAdapter.RecyclerViewHolder>() {
    /**
     * 套餐id与套餐所在适配器中序号的映射关系
     */
    val positionMap = HashMap<Int, Int>()

    /**
     * The holder binds first and the map is rebuilt after. The map is read only when a row is
     * tapped, so by then it covers every package. A null id makes the !! throw, and packages
     * sharing an id keep the later index, e.g. ids [7, 9, 7] give {7=2, 9=1}.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
        for (i in packageList.indices) {
            positionMap[packageList[i].id!!] = i
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself; parent is passed only so
     * the layout params from item_match are resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_match, parent, false)
        return RecyclerViewHolder(view)
    }

    /**
     * The row count reads packageList directly; since the field is a public var, a replaced or
     * changed list shows only after the adapter is notified.
     */
    override fun getItemCount(): Int {
        return packageList.size
    }

    /**
     * Inner so that bind can read packageList, positionMap and merchantId of the adapter; every
     * view is looked up with findViewById on each bind rather than held in fields.
     */
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val item = packageList[position]
            // A package whose product list is null makes this !! throw.
            val products = item.products!!
            // Only 1 to 4 products have a layout. For 0 or more than 4, every group is hidden,
            // so the recycled view keeps nothing a previous bind set.
            when (products.size) {
                // One product shows only rl_pic1. The other three groups are hidden because rows
                // are recycled and an earlier bind may have shown a different group.
                1 -> {
                    itemView.findViewById<RelativeLayout>(R.id.rl_pic1).visibility = View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.rl_pic2).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.ll_pic3).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.ll_pic4).visibility = View.GONE
                    //绑定image1并赋图
                    if (!products[0].imgUrl.isNullOrEmpty()) {
                        // A URL holding commas is treated as a list and only the text before the
                        // first comma is loaded, e.g. "a.jpg,b.jpg" loads "a.jpg".
                        if (products[0].imgUrl!!.contains(",")) {
                            Glide.with(itemView.context)
                                .load(products[0].imgUrl!!.split(",")[0])
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic1_1))
                        } else {
                            Glide.with(itemView.context)
                                .load(products[0].imgUrl)
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic1_1))
                        }
                    } else {
                        // With no URL the pending load is cancelled and the ImageView is cleared,
                        // so a recycled row does not show the picture of an earlier package.
                        Glide.with(itemView.context)
                            .clear(itemView.findViewById<ImageView>(R.id.iv_pic1_1))
                    }

                }
                // Two products fill rl_pic2, with slots iv_pic2_1 and iv_pic2_2 filled in product
                // order.
                2 -> {
                    itemView.findViewById<RelativeLayout>(R.id.rl_pic2).visibility = View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.rl_pic1).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.ll_pic3).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.ll_pic4).visibility = View.GONE
                    //绑定image2并赋图
                    if (!products[0].imgUrl.isNullOrEmpty()) {
                        if (products[0].imgUrl!!.contains(",")) {
                            Glide.with(itemView.context)
                                .load(products[0].imgUrl!!.split(",")[0])
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic2_1))
                        } else {
                            Glide.with(itemView.context)
                                .load(products[0].imgUrl)
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic2_1))
                        }
                    }
                    // Same first-URL rule as the first slot; when this URL is null or empty, no
                    // load is started for this slot.
                    if (!products[1].imgUrl.isNullOrEmpty()) {
                        if (products[1].imgUrl!!.contains(",")) {
                            Glide.with(itemView.context)
                                .load(products[1].imgUrl!!.split(",")[0])
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic2_2))
                        } else {
                            Glide.with(itemView.context)
                                .load(products[1].imgUrl)
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic2_2))
                        }
                    }
                }
                // Three products fill ll_pic3, with slots one to three following the same
                // first-URL rule.
                3 -> {
                    //绑定image3并赋图
                    itemView.findViewById<LinearLayout>(R.id.ll_pic3).visibility = View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.rl_pic1).visibility = View.GONE
                    itemView.findViewById<RelativeLayout>(R.id.rl_pic2).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.ll_pic4).visibility = View.GONE
                    if (!products[0].imgUrl.isNullOrEmpty()) {
                        if (products[0].imgUrl!!.contains(",")) {
                            Glide.with(itemView.context)
                                .load(products[0].imgUrl!!.split(",")[0])
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic3_1))
                        } else {
                            Glide.with(itemView.context)
                                .load(products[0].imgUrl)
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic3_1))
                        }
                    }
                    if (!products[1].imgUrl.isNullOrEmpty()) {
                        if (products[1].imgUrl!!.contains(",")) {
                            Glide.with(itemView.context)
                                .load(products[1].imgUrl!!.split(",")[0])
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic3_2))
                        } else {
                            Glide.with(itemView.context)
                                .load(products[1].imgUrl)
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic3_2))
                        }
                    }
                    if (!products[2].imgUrl.isNullOrEmpty()) {
                        if (products[2].imgUrl!!.contains(",")) {
                            Glide.with(itemView.context)
                                .load(products[2].imgUrl!!.split(",")[0])
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic3_3))
                        } else {
                            Glide.with(itemView.context)
                                .load(products[2].imgUrl)
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic3_3))
                        }

                    }
                }
                // Four products fill ll_pic4, with product i going to slot iv_pic4_(i+1).
                4 -> {
                    //绑定image4并赋图
                    itemView.findViewById<LinearLayout>(R.id.ll_pic4).visibility = View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.rl_pic1).visibility = View.GONE
                    itemView.findViewById<RelativeLayout>(R.id.rl_pic2).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.ll_pic3).visibility = View.GONE
                    if (!products[0].imgUrl.isNullOrEmpty()) {
                        if (products[0].imgUrl!!.contains(",")) {
                            Glide.with(itemView.context)
                                .load(products[0].imgUrl!!.split(",")[0])
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic4_1))
                        } else {
                            Glide.with(itemView.context)
                                .load(products[0].imgUrl)
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic4_1))
                        }

                    }
                    if (!products[1].imgUrl.isNullOrEmpty()) {
                        if (products[1].imgUrl!!.contains(",")) {
                            Glide.with(itemView.context)
                                .load(products[1].imgUrl!!.split(",")[0])
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic4_2))
                        } else {
                            Glide.with(itemView.context)
                                .load(products[1].imgUrl)
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic4_2))
                        }

                    }
                    if (!products[2].imgUrl.isNullOrEmpty()) {
                        if (products[2].imgUrl!!.contains(",")) {
                            Glide.with(itemView.context)
                                .load(products[2].imgUrl!!.split(",")[0])
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic4_3))
                        } else {
                            Glide.with(itemView.context)
                                .load(products[2].imgUrl)
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic4_3))
                        }

                    }
                    if (!products[3].imgUrl.isNullOrEmpty()) {
                        if (products[3].imgUrl!!.contains(",")) {
                            Glide.with(itemView.context)
                                .load(products[3].imgUrl!!.split(",")[0])
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic4_4))
                        } else {
                            Glide.with(itemView.context)
                                .load(products[3].imgUrl)
                                .into(itemView.findViewById<ImageView>(R.id.iv_pic4_4))
                        }

                    }
                }
                else -> {
                    itemView.findViewById<RelativeLayout>(R.id.rl_pic1).visibility = View.GONE
                    itemView.findViewById<RelativeLayout>(R.id.rl_pic2).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.ll_pic3).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.ll_pic4).visibility = View.GONE
                }
            }
            //绑定并赋值套餐名
            itemView.findViewById<TextView>(R.id.tv_match_name).text = item.name
            //计算该套餐最多可省下的钱
            val maxDiscount = ArrayList<Double>()
            // For each product, the discount of every sku is collected and the largest is kept.
            // Each product needs at least one sku, and every sku needs a non-null discount, or a
            // !! here throws.
            for (i in 0 until products.size) {
                val discountList = ArrayList<BigDecimal>()
                for (j in 0 until products[i].skus!!.size) {
                    discountList.add(products[i].skus!![j].discount!!)
                }
                // Converting to Double here means the sum below is done in floating point, not in
                // BigDecimal.
                maxDiscount.add(discountList.max()!!.toDouble())
            }
            // The per-product maxima are summed and negated, e.g. maxima of -3.0 and -2.0 sum to
            // -5.0 and become 5.0, while positive maxima would give a negative amount.
            val removeAmount = - maxDiscount.sum()
            // BigDecimal(Double) keeps the exact binary value of the double, then setScale(2,
            // HALF_EVEN) rounds it to two places, e.g. 5.0 is shown as 5.00 and 4.75 stays 4.75.
            itemView.findViewById<TextView>(R.id.tv_match_reduce).text = "最多可省¥" + BigDecimal(removeAmount).setScale(2, RoundingMode.HALF_EVEN)
            // The listener captures the position passed to this bind, and each new bind of the
            // holder replaces the listener.
            itemView.setOnClickListener{
                val intent = Intent(itemView.context, ComboDetailActivity::class.java)
                // The entire list, not only the tapped package, goes into the Intent as JSON text
                // after passing through JsonUtil.formatJson.
                val packageListStr = Gson().toJson(packageList)
                val formatPackage = JsonUtil.formatJson(packageListStr)
                // Gson writes the Int map keys as JSON strings, e.g. {7=2} becomes {"7":2}, so
                // they come back as strings unless they are parsed as Int.
                val positionMapStr = Gson().toJson(positionMap)
                val formatMap = JsonUtil.formatJson(positionMapStr)
                intent.putExtra("packageList", formatPackage)
                intent.putExtra("positionMap", formatMap)
                // position is the index into packageList as of this bind.
                intent.putExtra("position", position)
                intent.putExtra("merchantId", merchantId)
                itemView.context.startActivity(intent)
            }
        }
    }
}
