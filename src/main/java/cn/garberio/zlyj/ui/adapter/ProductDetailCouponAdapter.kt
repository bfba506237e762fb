/*
 * Lists the coupons on a product detail page, one row per coupon in couponList, showing its
 * amount, spending threshold, title and validity range. onCreateViewHolder inflates the row
 * layout, and onBindViewHolder passes the position to the holder's bind, which reads the coupon at
 * that index. The isGet flag decides whether the row shows a use button or a "have coupon" image.
 * Taps on the button are sent, with the row position, to the listener registered through
 * setOnItemClickListener.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CouponsItem
import cn.garberio.zlyj.utils.DateFormatter

/**
 * 商品详情页优惠券适配器
 */
class ProductDetailCouponAdapter(var couponList: List<CouponsItem>) :
    RecyclerView.Adapter<ProductDetailCouponAdapter.RecyclerViewHolder>(){

    /**
     * Optional tap callback. While it is null, taps on the use button do nothing.
     */
    var mOnItemItemClickListener: OnItemItemClickListener? = null

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_detail_shop_coupon,parent,false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return couponList.size
    }

    inner class RecyclerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int){
            val couponsItem = couponList[position]

            itemView.findViewById<TextView>(R.id.tv_amount).text = "${couponsItem.reduceMoney}"

            // For example, a fullMoney of 100 is shown as "满100元可用".
            itemView.findViewById<TextView>(R.id.tv_over_available).text = "满${couponsItem.fullMoney}元可用"

            itemView.findViewById<TextView>(R.id.tv_coupon_name).text = couponsItem.title
            // Both effective times are asserted non-null, so binding a coupon that lacks either
            // one throws NullPointerException. Each time is formatted by
            // DateFormatter.getShortTimeShort, and the two are joined with a hyphen.
            itemView.findViewById<TextView>(R.id.tv_time).text = "${DateFormatter.getShortTimeShort(couponsItem.effectiveStartTime!!)}-${DateFormatter.getShortTimeShort(couponsItem.effectiveEndTime!!)}"

            //判断该优惠券是否是用户已领取
            if(couponsItem.isGet!!){
                // Each branch sets the visibility of both views because holders are reused.
                // Setting only one view would leave the other in the state from the previous row.
                itemView.findViewById<TextView>(R.id.tv_btn_use).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.have_coupon).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tv_btn_use).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.have_coupon).visibility = View.GONE
            }

            // The listener is replaced on every bind, and it reports the position captured at that
            // bind.
            itemView.findViewById<TextView>(R.id.tv_btn_use).setOnClickListener {
                mOnItemItemClickListener?.let {
                    it.onClick(position)
                }
            }
        }

    }

    fun setOnItemClickListener(onItemItemClickListener: OnItemItemClickListener){
        this.mOnItemItemClickListener = onItemItemClickListener
    }

    interface OnItemItemClickListener{
        fun onClick(position: Int)
    }
}
