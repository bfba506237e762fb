/*
 * Binds platform coupons into a list where each row shows the discount, the minimum spend, a
 * receive button and a nested horizontal list of merchants. An empty couponList becomes one
 * placeholder row: getItemCount reports 1, getItemViewType returns 0, onCreateViewHolder inflates
 * empty_coupon, and onBindViewHolder skips bind so the placeholder stays as inflated. Tapping the
 * button on an unclaimed coupon passes its couponId to the shared CouponCenterPresenter. Each row
 * builds its own CenterPlatformCouponGoodsAdapter for the merchants.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.PlatCouponData
import cn.garberio.zlyj.ui.presenter.CouponCenterPresenter

class CenterPlatformCouponAdapter(var couponList: MutableList<PlatCouponData>, var mPresenter: CouponCenterPresenter) :
    RecyclerView.Adapter<CenterPlatformCouponAdapter.RecyclerViewHolder>() {

    /**
     * The size check keeps bind from indexing an empty list, since the single placeholder row at
     * position 0 would otherwise make couponList[0] throw.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (couponList.size > 0) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = if (viewType == 0) LayoutInflater.from(parent.context)
            .inflate(R.layout.empty_coupon, parent, false) else LayoutInflater.from(parent.context)
            .inflate(R.layout.item_center_platform_coupon, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (couponList.size > 0) couponList.size else 1
    }

    // View type 0 marks the empty list, which shows the empty placeholder layout
    override fun getItemViewType(position: Int): Int {
        // Every position returns the same value, so with three coupons each row gets type 3 and
        // the item layout.
        return couponList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val data = couponList[position]
            itemView.findViewById<TextView>(R.id.tv_coupon_money).text = data.reduceMoney.toString()
            itemView.findViewById<TextView>(R.id.tv_over_available).text = "满" + data.fullMoney + "元可用"
            val couponTv= itemView.findViewById<TextView>(R.id.tv_btn_receive)
            // Only a value of true takes the claimed branch; any other value falls to else and
            // shows the unclaimed look.
            when(data.isGet){
                true ->
                {
                    couponTv.text = "已领取"
                    itemView.findViewById<TextView>(R.id.tv_btn_receive).setBackgroundResource(R.drawable.done_bg)
                }
                else ->
                {
                    couponTv.text = "去领取"
                    itemView.findViewById<TextView>(R.id.tv_btn_receive).setBackgroundResource(R.drawable.exchange_red_round)
                }
            }
            // A new single-span horizontal layout manager is set on every bind, replacing the one
            // left by the previous row that used this recycled view.
            itemView.findViewById<RecyclerView>(R.id.rv_coupon_content).layoutManager =
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            val canUseMerchants = data.canUseMerchant
            // When there are no usable merchants, the nested list's adapter is cleared.
            if (!canUseMerchants.isNullOrEmpty()) {
                itemView.findViewById<RecyclerView>(R.id.rv_coupon_content).adapter =
                    CenterPlatformCouponGoodsAdapter(canUseMerchants)
            } else {
                itemView.findViewById<RecyclerView>(R.id.rv_coupon_content).adapter = null
            }
            // The listener captures this row's data. Because setOnClickListener also makes the
            // view clickable, a button disabled for a claimed coupon is clickable again after the
            // next bind, so the first tap on a claimed coupon disables it.
            itemView.findViewById<TextView>(R.id.tv_btn_receive).setOnClickListener(View.OnClickListener {
                when(data.isGet){
                    true -> {
                     couponTv.isClickable = false
                    }
                    else -> {
                        // couponId must be non-null, since !! throws NullPointerException on null;
                        // this adapter does not change isGet after the call.
                        mPresenter.getCoupon(data.couponId!!)
                    }
                }
            })
        }

    }

}
