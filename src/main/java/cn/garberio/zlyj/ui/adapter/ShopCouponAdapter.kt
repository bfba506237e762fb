/*
 * Lists merchant coupons in one of three row layouts chosen by a coupon status, and fills in
 * amount, spending threshold, title and validity period. getItemViewType supplies the status to
 * onCreateViewHolder, which inflates the matching layout. bind later reads itemViewType to decide
 * whether the row's use button opens ShopActivity for the coupon's merchant.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.MerchantCouponItem
import cn.garberio.zlyj.ui.activity.ShopActivity
import cn.garberio.zlyj.utils.DateFormatter

class ShopCouponAdapter(var couponList : List<MerchantCouponItem>) : RecyclerView.Adapter<ShopCouponAdapter.RecyclerViewHolder>(){

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        lateinit var view: View
        // Status 0, 1 and 2 map to the shop, used and expired layouts. Any other value leaves view
        // unassigned, and reading it at the return throws.
        when (viewType) {
            0 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_shop_coupon, parent, false)

            }
            1 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_used_coupon, parent, false)

            }
            2 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_expired_coupon, parent, false)
            }
        }
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return couponList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position takes its type from the first coupon's status, so all rows share one
        // layout. A null status throws here.
        return couponList[0].status!!
    }

    inner class RecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(position: Int) {
            itemView.apply {
                val item = couponList[position]
                findViewById<TextView>(R.id.tv_amount).text = "¥ ${item.reduceMoney}"
                findViewById<TextView>(R.id.tv_over_available).text = "满${item.fullMoney}元可用"
                findViewById<TextView>(R.id.tv_coupon_name).text = item.title
                // Both effective times are force-unwrapped, and the period is shown as the start,
                // a hyphen, then the end.
                findViewById<TextView>(R.id.tv_time).text =
                    DateFormatter.getShortTimeShort(item.effectiveStartTime!!) + "-" + DateFormatter.getShortTimeShort(item.effectiveEndTime!!)

                // Only type 0 attaches a click handler to tv_btn_use, and the other layouts get no
                // listener here.
                if (itemViewType == 0) {
                    findViewById<TextView>(R.id.tv_btn_use).setOnClickListener {
                        Intent(this.context, ShopActivity::class.java).run {
                            putExtra("position", 0)
                            putExtra("merchantId", item.merchantId)
                            context.startActivity(this)
                        }
                    }
                }

            }
        }
    }
}
