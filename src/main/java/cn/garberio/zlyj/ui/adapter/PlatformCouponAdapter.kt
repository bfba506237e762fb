/*
 * Lists platform coupons, showing the amount, minimum spend, title and validity range for each
 * one. Every row takes its view type from the status of the first coupon, so a single list uses
 * one layout: 0 for usable, 1 for used and 2 for expired coupons. Only the usable layout gets a
 * usage tip and a use button. The button posts a page event on the shared bus and then opens
 * MainActivity.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.core.GenApp
import cn.garberio.zlyj.R
import cn.garberio.zlyj.event.PageEvent
import cn.garberio.zlyj.pojo.PlatCouponItem
import cn.garberio.zlyj.ui.activity.MainActivity
import cn.garberio.zlyj.utils.DateFormatter

class PlatformCouponAdapter(var couponList: List<PlatCouponItem>) :
    RecyclerView.Adapter<PlatformCouponAdapter.RecyclerViewHolder>() {

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val data = couponList[position]
            itemView.findViewById<TextView>(R.id.tv_amount).text = "¥ ${data.reduceMoney}"
            itemView.findViewById<TextView>(R.id.tv_over_available).text = "满${data.fullMoney}元可用"
            itemView.findViewById<TextView>(R.id.tv_coupon_name).text = data.title
            // Start and end times both go through DateFormatter.getShortTimeShort and are joined
            // with a hyphen, and both must be non-null.
            itemView.findViewById<TextView>(R.id.tv_time).text =
                "${DateFormatter.getShortTimeShort(data.effectiveStartTime!!)}-${DateFormatter.getShortTimeShort(
                    data.effectiveEndTime!!
                )}"
            // Only view type 0 sets a tip and a click handler; the used and expired layouts show
            // just the common fields.
            if(itemViewType == 0) {
                // isLimit is tested before type, so a coupon limited to certain goods or shops
                // shows that restriction even when its type is 1 or 2. Only coupons whose isLimit
                // is none of 1 to 3 fall through to the type check.
                when {
                    data.isLimit == 1 -> {
                        itemView.findViewById<TextView>(R.id.txt_tip).text = "限部分指定商品使用"
                    }
                    data.isLimit == 2 -> {
                        itemView.findViewById<TextView>(R.id.txt_tip).text = "限部分指定店铺使用"
                    }
                    data.isLimit == 3 -> {
                        itemView.findViewById<TextView>(R.id.txt_tip).text = "限部分指定商品使用"
                    }
                    data.type == 1 || data.type == 2 -> {
                        itemView.findViewById<TextView>(R.id.txt_tip).text = "每次可以使用1张"
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.txt_tip).text = "可跨店使用，每次可以使用1张"
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_btn_use).setOnClickListener {
                    GenApp.bus.post(PageEvent(4))
                    itemView.context.startActivity(Intent(itemView.context,MainActivity::class.java))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        lateinit var view: View
        when(viewType){
            0 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_playform_coupon, parent, false)
            }
            1 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_used_coupon, parent, false)
            }
            2 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_expired_coupon, parent, false)
            }
        }
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return couponList.size
    }

    /**
     * The position is ignored. If the first coupon has status 1, every row is built from
     * item_used_coupon. RecyclerView does not ask for a view type when getItemCount is 0, so an
     * empty list never reaches this index.
     */
    override fun getItemViewType(position: Int): Int {
        return couponList[0].status!!
    }
}
