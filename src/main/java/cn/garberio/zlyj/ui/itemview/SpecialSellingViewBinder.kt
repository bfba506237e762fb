/*
 * Binds a VirtualProductData into an item_pecial_selling row in a MultiType list.
 * onCreateViewHolder inflates the row and onBindViewHolder hands each item to ViewHolder.setData,
 * which sets everything the row shows. setData fills an optional promotion tag from types and
 * typeValue, loads the cover, shows the name and two price texts, and sets a click that opens
 * ProductDetailActivity. The start and end times held by the binder are passed into setData on
 * every bind.
 */
package cn.garberio.zlyj.ui.itemview

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import cn.garberio.zlyj.utils.MySpannableString

import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder

import kotlinx.android.synthetic.main.item_pecial_selling.view.*

class SpecialSellingViewBinder(var mStartTime: Long? = 0,var mEndTime: Long? = 0) :
    ItemViewBinder<VirtualProductData, SpecialSellingViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_pecial_selling, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: VirtualProductData) {
        holder.setData(item,mStartTime = mStartTime,mEndTime = mEndTime)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(dataItem: VirtualProductData,mStartTime:Long? = 0,mEndTime:Long? = 0) {
            // Hide the tag first so a recycled row does not keep the previous item's tag when
            // typeValue is null or empty.
            itemView.tv_coupon.visibility = View.GONE
            dataItem.typeValue?.let {
                if (it.isNotEmpty()) {
                    // Types 1 and 3 read two comma-separated parts, so a typeValue with no comma
                    // would fail on split[1]; type 2 does not use the parts.
                    val split = it.split(",")
                    when (dataItem.types) {
                        1 -> {
                            // The second part is a fraction scaled by ten; for example typeValue
                            // "3,0.8" gives split[0]=3 and 0.8*10=8.0, shown as "满3件8.0折".
                            itemView.tv_coupon.text = "满%d件%.1f折".format(split[0].toInt(), split[1].toFloat() * 10)
                            itemView.tv_coupon.visibility = View.VISIBLE
                        }
                        2 -> {
                            itemView.tv_coupon.text = "第二件半价"
                            itemView.tv_coupon.visibility = View.VISIBLE
                        }
                        3 -> {
                            itemView.tv_coupon.text = "满%s减%s".format(split[0], split[1])
                            itemView.tv_coupon.visibility = View.VISIBLE
                        }
                        else -> {
                            itemView.tv_coupon.visibility = View.GONE
                        }
                    }

                }
            }
            Glide.with(itemView.context).load(dataItem.cover).into(itemView.iv_goods_pic)
            itemView.tv_sort_goods_name.text = dataItem.name
            // Cleared before the checks so a null or empty priceStr shows a blank price instead of
            // stale text from a recycled row.
            itemView.tv_goods_cur_price.text = ""
            dataItem.priceStr?.let {
                if (it.isNotEmpty()) {
                    if (it.contains("-")) {
                        // For a range such as "12-20" only the lower bound is shown, as "￥12",
                        // with the currency sign scaled to 0.75 of the text size.
                        val split = it.split("-")
                        itemView.tv_goods_cur_price.text=MySpannableString(itemView.context!!, "￥${split[0]}").first("￥").scaleSize(0.75f)
                    } else {
                        itemView.tv_goods_cur_price.text=MySpannableString(itemView.context!!, "￥${it}").first("￥").scaleSize(0.75f)

                    }
                }
            }
            dataItem.showPriceStr?.let {
                if (it.isNotEmpty()) {
                    if (it.contains("-")) {
                        // For a range such as "30-50" the upper bound "50" is shown.
                        val split1 = it.split("-")
                         itemView.tv_goods_cost_price.text= split1[1]
                    } else {
                        itemView.tv_goods_cost_price.text=  it
                    }

                }
            }

            itemView.setOnClickListener {
               // The target screen receives the alias, the merchant id and the fixed entrance
               // value "festival".
               itemView.context.startActivity(Intent(itemView.context, ProductDetailActivity::class.java).apply {
                    putExtra("aliasId", dataItem.alias)
                    putExtra("merchantId", dataItem.merchantId)
                   putExtra("entrance", "festival")
                })
            }
        }
    }
}
