/*
 * Shows each combo package from packageOtherList as a row of item_match_other and opens its detail
 * screen on tap. bind computes the largest possible saving, fills the name, and picks one of four
 * picture layouts by product count, loading the first URL of each product's imgUrl through Glide.
 * The click handler serializes the whole packageList and positionMap to JSON and passes them, with
 * the row's mapped position and merchantId, to ComboDetailActivity. packageOtherList drives the
 * rows, while packageList and positionMap are only forwarded on click.
 */
package cn.garberio.zlyj.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.PackageData
import cn.garberio.zlyj.ui.activity.ComboDetailActivity
import cn.garberio.zlyj.utils.JsonUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson

import kotlinx.android.synthetic.main.item_match_other.view.*

import java.math.BigDecimal

/**
 * Adapter over packageOtherList rows. packageList is only forwarded on click, and positionMap
 * turns a package id into the position value sent to the detail screen.
 */
class MatchOtherAdapter (var packageList: MutableList<PackageData>,
                         var packageOtherList: MutableList<PackageData>,
                         var positionMap: HashMap<Int, Int>,
                         var merchantId: Int): RecyclerView.Adapter<MatchOtherAdapter.RecyclerViewHolder>(){
    /**
     * All binding lives in the holder, which reads the outer lists directly because it is an inner
     * class.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_match_other, parent, false)
        return RecyclerViewHolder(view)
    }

    /**
     * The row count comes from packageOtherList, not packageList, so positions passed to bind
     * index packageOtherList.
     */
    override fun getItemCount(): Int {
        return packageOtherList.size
    }

    /**
     * Declared inner so bind can reach packageOtherList, packageList, positionMap and merchantId
     * without copies.
     */
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n", "SimpleDateFormat")
        fun bind(position: Int) {
            // The adapter position picks the package. The click listener below captures this item,
            // so each bind rebinds it to the current row.
            val item = packageOtherList[position]
            var price: Double? = null
            // 拼套立省金额: sum of the largest discount of each product
            var priceList = mutableListOf<Double>()
            // Each product needs non-null products and skus lists, and each sku a non-null
            // discount. A product with no skus makes max() return null, and the !! then throws.
            for (index in item.products!!.indices) {
                var eachPriceList = mutableListOf<BigDecimal>()
                for (j in item.products!![index].skus!!.indices) {
                    eachPriceList.add(item.products!![index].skus!![j].discount!!)
                }
                // Only the largest sku discount of each product counts. For example, product A
                // with discounts 3 and 5 plus product B with discount 2 gives 5 + 2 = 7.
                priceList.add(eachPriceList.max()!!.toDouble())
            }
            // The sum of an empty priceList is 0.0, so a package with no products would show a
            // saving of 0.00.
            price = priceList.sum()
            itemView.tv_match_name.text = item.name
            // The Double is wrapped in BigDecimal and rounded half-even to two places, so 7.0
            // shows as "最多可省¥7.00" and 0.1+0.2 shows as 0.30 instead of its binary tail.
            itemView.tv_match_reduce.text = "最多可省¥${BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_EVEN)}"

            // Reads products[0] before the size check, so at least one product must be present
            // here.
            Log.d("Other Package urlsize", "${item.products!!.size} == ${item.products!![0].imgUrl}")

            // Only 1 to 4 products pick a layout. Any other size hides all four containers.
            when (item.products!!.size) {
                1 -> {
                    // Every branch sets all four containers explicitly, because a recycled row may
                    // still show the layout of a package with a different size.
                    itemView.rl_pic1.visibility = View.VISIBLE
                    itemView.rl_pic2.visibility = View.GONE
                    itemView.ll_pic3.visibility = View.GONE
                    itemView.ll_pic4.visibility = View.GONE
                    Log.d("Other Package url:", " " + item.products!![0].imgUrl)
                    // A null or empty imgUrl clears the ImageView, so a recycled view shows no
                    // earlier picture.
                    if (!item.products!![0].imgUrl.isNullOrEmpty()) {
                        // imgUrl may hold several comma-separated URLs, and only the first is
                        // shown: "a.jpg,b.jpg" loads "a.jpg".
                        if (item.products!![0].imgUrl!!.contains(",")){
                            Glide.with(itemView.context).load(item.products!![0].imgUrl!!.split(",")[0]).into(itemView.iv_pic1_1)
                        }else{
                            Glide.with(itemView.context).load(item.products!![0].imgUrl).into(itemView.iv_pic1_1)
                        }
                    } else {
                        Glide.with(itemView.context).clear(itemView.iv_pic1_1)
                        itemView.iv_pic1_1.setImageDrawable(null)
                    }
                }
                2 -> {
                    itemView.rl_pic1.visibility = View.GONE
                    itemView.rl_pic2.visibility = View.VISIBLE
                    itemView.ll_pic3.visibility = View.GONE
                    itemView.ll_pic4.visibility = View.GONE
                    // In the two- to four-product layouts, a null or empty URL skips loading, and
                    // that ImageView keeps whatever it was last given.
                    if (!item.products!![0].imgUrl.isNullOrEmpty()) {
                        if (item.products!![0].imgUrl!!.contains(",")){
                            Glide.with(itemView.context).load(item.products!![0].imgUrl!!.split(",")[0]).into(itemView.iv_pic2_1)
                        }else{
                            Glide.with(itemView.context).load(item.products!![0].imgUrl).into(itemView.iv_pic2_1)
                        }
                    }
                    if (!item.products!![1].imgUrl.isNullOrEmpty()) {
                        if (item.products!![1].imgUrl!!.contains(",")){
                            Glide.with(itemView.context).load(item.products!![1].imgUrl!!.split(",")[0]).into(itemView.iv_pic2_2)
                        }else{
                            Glide.with(itemView.context).load(item.products!![1].imgUrl).into(itemView.iv_pic2_2)
                        }
                    }
                }
                3 -> {
                    itemView.rl_pic1.visibility = View.GONE
                    itemView.rl_pic2.visibility = View.GONE
                    itemView.ll_pic3.visibility = View.VISIBLE
                    itemView.ll_pic4.visibility = View.GONE
                    if (!item.products!![0].imgUrl.isNullOrEmpty()) {
                        if (item.products!![0].imgUrl!!.contains(",")){
                            Glide.with(itemView.context).load(item.products!![0].imgUrl!!.split(",")[0]).into(itemView.iv_pic3_1)
                        }else{
                            Glide.with(itemView.context).load(item.products!![0].imgUrl).into(itemView.iv_pic3_1)
                        }
                    }
                    if (!item.products!![1].imgUrl.isNullOrEmpty()) {
                        if (item.products!![1].imgUrl!!.contains(",")){
                            Glide.with(itemView.context).load(item.products!![1].imgUrl!!.split(",")[0]).into(itemView.iv_pic3_2)
                        }else{
                            Glide.with(itemView.context).load(item.products!![1].imgUrl).into(itemView.iv_pic3_2)
                        }
                    }
                    if (!item.products!![2].imgUrl.isNullOrEmpty()) {
                        if (item.products!![2].imgUrl!!.contains(",")){
                            Glide.with(itemView.context).load(item.products!![2].imgUrl!!.split(",")[0]).into(itemView.iv_pic3_3)
                        }else{
                            Glide.with(itemView.context).load(item.products!![2].imgUrl).into(itemView.iv_pic3_3)
                        }
                    }
                }
                // The four-product grid maps products 0 to 3 onto iv_pic4_1 to iv_pic4_4 in order.
                // Any products beyond the count are not read.
                4 -> {
                    itemView.rl_pic1.visibility = View.GONE
                    itemView.rl_pic2.visibility = View.GONE
                    itemView.ll_pic3.visibility = View.GONE
                    itemView.ll_pic4.visibility = View.VISIBLE
                    if (!item.products!![0].imgUrl.isNullOrEmpty()) {
                        if (item.products!![0].imgUrl!!.contains(",")){
                            Glide.with(itemView.context).load(item.products!![0].imgUrl!!.split(",")[0]).into(itemView.iv_pic4_1)
                        }else{
                            Glide.with(itemView.context).load(item.products!![0].imgUrl).into(itemView.iv_pic4_1)
                        }
                    }
                    if (!item.products!![1].imgUrl.isNullOrEmpty()) {
                        if (item.products!![1].imgUrl!!.contains(",")){
                            Glide.with(itemView.context).load(item.products!![1].imgUrl!!.split(",")[0]).into(itemView.iv_pic4_2)
                        }else{
                            Glide.with(itemView.context).load(item.products!![1].imgUrl).into(itemView.iv_pic4_2)
                        }
                    }
                    if (!item.products!![2].imgUrl.isNullOrEmpty()) {
                        if (item.products!![2].imgUrl!!.contains(",")){
                            Glide.with(itemView.context).load(item.products!![2].imgUrl!!.split(",")[0]).into(itemView.iv_pic4_3)
                        }else{
                            Glide.with(itemView.context).load(item.products!![2].imgUrl).into(itemView.iv_pic4_3)
                        }
                    }
                    if (!item.products!![3].imgUrl.isNullOrEmpty()) {
                        if (item.products!![3].imgUrl!!.contains(",")){
                            Glide.with(itemView.context).load(item.products!![3].imgUrl!!.split(",")[0]).into(itemView.iv_pic4_4)
                        }else{
                            Glide.with(itemView.context).load(item.products!![3].imgUrl).into(itemView.iv_pic4_4)
                        }
                    }
                }
                else -> {
                    // Five or more products fall here too, so such a package shows only its name
                    // and saving, with no pictures.
                    itemView.rl_pic1.visibility = View.GONE
                    itemView.rl_pic2.visibility = View.GONE
                    itemView.ll_pic3.visibility = View.GONE
                    itemView.ll_pic4.visibility = View.GONE
                }
            }

            // The last row hides its divider. INVISIBLE keeps the line's space, so the row height
            // stays the same as the others.
            if (position == packageOtherList.size - 1) {
                itemView.line.visibility = View.INVISIBLE
            } else {
                // Restored explicitly, because a recycled view that was once the last row would
                // otherwise keep its divider hidden.
                itemView.line.visibility = View.VISIBLE
            }

            itemView.setOnClickListener {
                var intent = Intent(itemView.context, ComboDetailActivity::class.java)
                // packageList is serialized at click time, so the detail screen gets its contents
                // as they are when tapped, not as they were at bind.
                var packageListStr = Gson().toJson(packageList)
                intent.putExtra("packageList", JsonUtil.formatJson(packageListStr))
                // The position sent is looked up by the package's id in positionMap, not taken
                // from the adapter position. It is null if the id is not a key.
                intent.putExtra("position", positionMap[item.id])
                // positionMap is passed as formatted JSON text, so the receiving screen must parse
                // it back from a String extra.
                intent.putExtra("positionMap", JsonUtil.formatJson(Gson().toJson(positionMap)))
                intent.putExtra("merchantId", merchantId)
                itemView!!.context.startActivity(intent)
            }
        }

    }

}
